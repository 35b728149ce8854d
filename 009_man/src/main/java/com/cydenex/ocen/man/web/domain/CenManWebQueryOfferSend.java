package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.web.servlets.CenManWebInterfaceV10;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.xml.DOMHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sends the offer query of a contract to the V10 web services
 * and turns the answer into contract offer objects.
 */
public class CenManWebQueryOfferSend 
{  
    /**
     * The constant that represents the servlet name
     */
    private static final String _SERVLET = "com.cydenex" +
                                           ".ocen.man.web.servlets" +
                                           ".CenManWebContractQueryServlet";
    
    /**
     * The constant that represents the method name
     */
    private static final String _METHOD = "CENMAN.WebContractQuery";
    
    /**
     * The constant thath represents the "content" node name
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
     * The "node" constant
     */
    private static final String _NODE = "node";
    
    /**
     * The "states" constant
     */
    private static final String _STATES = "states";
    /**
     * The "state" constant
     */
    private static final String _STATE = "state";
    
    /**
     * The "date_from" constant
     */
    private static final String _DATE_FROM = "date_from";    
    
    /**
     * The "date_from_filter" constant
     */
    private static final String _DATE_FROM_FILTER = "date_from_filter";
    
    /**
     * The "date_to" constant
     */
    private static final String _DATE_TO = "date_to";   
    
    /**
     * The "date_to_filter" constant
     */
    private static final String _DATE_TO_FILTER = "date_to_filter";
    
    /**
     * The "row" node name
     */
    private static final String _ROW = "row";
       
    /**
     * The "id_offer" node name
     */
    private static final String _ID_OFFER = "id_offer";
    
    /**
     * The "id_revisión" node name
     */
    private static final String _ID_REVISION = "id_revision";
    
    /**
     * The "cod_offer" node name
     */
    private static final String _COD_OFFER = "cod_offer";
    
    /**
     * The "num_version" node name
     */
    private static final String _NUM_VERSION = "num_version";
    
    /**
     * The "des_offer" node name
     */
    private static final String _DES_OFFER = "des_offer";
    
    /**
     * The "des_offer_x" node name
     */
    private static final String _DES_OFFER_X = "des_offer_x";
    
    /**
     * The "expedient" node name
     */
    private static final String _EXPEDIENT = "expedient";
    
    /**
     * The "creation Date" node name
     */
    private static final String _CREATION_DATE = "creation_date";
    
    /**
     * The "emision Date" node name
     */
    private static final String _EMISION_DATE = "emision_date";
    
    /**
     * The "open_date" node name
     */
    private static final String _OPEN_DATE = "open_date";
    
    /**
     * The "optimist_lock" node name
     */
    private static final String _OPTIMIST_LOCK = "optimist_lock";
    
    /**
     * The initial size of the needed structures
     */
    private static final int _INITIAL_SIZE = 10;
    
    /**
     * The "limit_date" node name
     */
    private static final String _LIMIT_DATE = "limit_date";
    
    /**
     * The "send_date" node name
     */
    private static final String _SEND_DATE = "send_date";
    
    /**
     * The "cod_state" node name
     */
    private static final String _COD_STATE = "cod_state";
    
    /**
     * The "des_state" node name
     */
    private static final String _DES_STATE = "des_state";
    /**
     * This method returns a String representation of the object.
     * 
     * @return An String that represents the onject
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() 
    {
        return ObjectAnalyzer.toString( this,false,
                                       true);
    }

    /**
     * This method is the intermediate between de interface
     * and the RN, in order to return the List of offers
     * 
     * @param lonContracCode The contract code taht the "std" resend 
     * @param lonNode The node to query
     * @param arrayStates The states to filter by
     * @param dateFrom The start date of the filter, or null for no filter
     * @param dateTo The end date of the filter, or null for no filter
     * @return The List of contract offer objects
     * @exception CenBusinessRuleException Cenmon exception that can be thrown while cerating.
     */
    public List sendQueryOffer(final long lonContracCode, final long lonNode, 
            final ArrayList arrayStates, final Date dateFrom, final Date dateTo) throws CenBusinessRuleException
    {
        // This follows the same flow as the price table query: build, call the V10 interface, then
        // parse. The result may be null.
        Document xmlIn = null;
        Document xmlOut = null;
        List listOfOffers = null;
        
        // Build the input XML document.
        xmlIn = this.builtXml(lonContracCode, lonNode, arrayStates, dateFrom, dateTo);
    
        // Call to the version 10 Interface to get the list of offers
        xmlOut =  CenManWebInterfaceV10.getInstance().callV10( _SERVLET, _METHOD, xmlIn);
        
        // Process the out XML document
        listOfOffers = this.processOutput(xmlOut);
        
        return listOfOffers;
    }
    
    
    /**
     * This method builts the Document into insert the input data of the web service.
     * 
     * @param lonContracCode The contract code to send to the web services
     * @param lonNode The node to query
     * @param arrayStates The states to filter by
     * @param dateFrom The start date of the filter, or null for no filter
     * @param dateTo The end date of the filter, or null for no filter
     * @return The "std" Document to the web service V10
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                            while loading properties
     */
    public Document builtXml(final long lonContracCode, final long lonNode, final ArrayList arrayStates, Date dateFrom, Date dateTo) throws CenBusinessRuleException
    {
        Document xmlIn = null;
        String strXmlIn = null;
        Node parentNode = null;

        // Get the basic XML structure
        strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        xmlIn = DOMHelper.stringToDOM(strXmlIn);

        // Sets the autentication data
        xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);

        //generate query root and get node
        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
        // The query element is fetched back by name after insertion, so the contract code, node,
        // dates and states below all go inside it.
        DOMHelper.insertNewChildElement(parentNode, _QUERY, null);
        parentNode = DOMHelper.getNodeByKey(xmlIn, _QUERY);

        // Set input contract code parameter
        DOMHelper.insertNewChildElement(parentNode, _COD_CONTRACT, (lonContracCode + ""));
        
        //set Node parameter
        DOMHelper.insertNewChildElement(parentNode, _NODE, (lonNode + ""));
        
        // Parse the dateFrom and dateTo
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        
        // A filter flag of 1 goes with a date the caller supplied. It drops to 0 when the caller
        // passes null for that date.
        int intDateFromFilter = 1;
        int intDateToFilter = 1;
    
        // Determine if the dateFrom exist or not
        if(dateFrom == null)
        {
            // A missing date is still sent, as the current date, so the date element always has a
            // value. Reassigning the parameter only changes the local copy; the caller's argument
            // is untouched.
            dateFrom = Calendar.getInstance().getTime();
            intDateFromFilter = 0;
        }
        
        // Determine is the dateTo exist or not
        if(dateTo == null)
        {
            dateTo = Calendar.getInstance().getTime();
            intDateToFilter = 0;
        }    
        
        // Set the data from
        DOMHelper.insertNewChildElement(parentNode, _DATE_FROM_FILTER, (intDateFromFilter +""));
        // Dates go out as yyyy-MM-dd in the JVM default time zone, with month and day padded to
        // two digits. The formatter is created on each call and is not shared.
        DOMHelper.insertNewChildElement(parentNode, _DATE_FROM, (formatDate.format(dateFrom)+""));
            
        // Set the data to
        DOMHelper.insertNewChildElement(parentNode, _DATE_TO_FILTER, (intDateToFilter +""));
        DOMHelper.insertNewChildElement(parentNode, _DATE_TO, (formatDate.format(dateTo)+""));
        
        // Set the states
        DOMHelper.insertNewChildElement(parentNode, _STATES, "");
        
        // The states element is looked up by name so each state becomes its child. arrayStates
        // must not be null, since size() is called on it, and an empty list leaves an empty states
        // element.
        parentNode = DOMHelper.getNodeByKey(xmlIn, _STATES);
        
        // Loop in ordder to insert all the states into the Document
        for(int i=0;i< arrayStates.size();i++)
        {
            // Each entry is cast to String, so any other type throws ClassCastException. A null
            // entry is sent as the text null.
            DOMHelper.insertNewChildElement(parentNode, _STATE, ((String)arrayStates.get(i))+"");
        }

        return xmlIn;
    }

    /**
     * This method processes the Document out and puts into one List
     * (List of CenManWebContractOffer) all the offers returned from server.
     * @param xmlOut The Document out from the web service V10
     * @return The list of offers, or null if the answer has no rows
     */
    public List processOutput(final Document xmlOut)
    {    
        List listOfOffers = null;
        NodeList listOfNodes = null;
        long lonNumberOfOffers = 0;
        Node row = null;
        CenManWebContractOffer offer = null;

        // Get all the offers
        listOfNodes = DOMHelper.getNodeListByKey(xmlOut, _ROW);

        // Returns null, not an empty list, when no row node list is found.
        if(listOfNodes != null)
        {
            // Initialize the list in order to set all the offers
            listOfOffers = new Vector(_INITIAL_SIZE);
            
            lonNumberOfOffers = listOfNodes.getLength();

            for(int i=0;i< lonNumberOfOffers;i++)
            {
                // id_offer, id_revision, num_version, optimist_lock, node and cod_state must each
                // parse as a long. A missing or non-numeric value throws NumberFormatException,
                // and no list is returned.
                row = listOfNodes.item(i);

                // Create one CenManWebContractOffer object to set all the data of the row
                offer = new CenManWebContractOffer();

                // Set the data
                // ID OFFER
                offer.setIdOffer(Long.parseLong(DOMHelper.getValueFromNode(row, _ID_OFFER)));
                
                // ID Revision
                offer.setIdRevision(Long.parseLong(DOMHelper.getValueFromNode(row, _ID_REVISION)));
                
                // COD OFFER
                offer.setCodOffer(DOMHelper.getValueFromNode(row, _COD_OFFER));
                
                // NUM VERSION
                offer.setNumVersion(Long.parseLong(DOMHelper.getValueFromNode(row, _NUM_VERSION)));
                
                // DES OFFER
                offer.setDesOffer(DOMHelper.getValueFromNode(row, _DES_OFFER));
            
                // DES OFFER EXTENSION
                offer.setDesOfferX(DOMHelper.getValueFromNode(row, _DES_OFFER_X));
                
                // EXPEDIENT NUMBER
                offer.setExpedient(DOMHelper.getValueFromNode(row, _EXPEDIENT));
                
                // Creation Date
                if(DOMHelper.getValueFromNode(row, _CREATION_DATE) != null && !(DOMHelper.getValueFromNode(row, _CREATION_DATE).equals("null")))
                {
                    // Each optional date is skipped when absent or when the answer holds the
                    // literal text null, which leaves that field unset. Otherwise it must be in
                    // yyyy-[m]m-[d]d form for java.sql.Date.valueOf, which throws
                    // IllegalArgumentException on anything else. The result becomes a plain
                    // java.util.Date at local midnight of that day.
                    offer.setCreationDate(new Date(java.sql.Date.valueOf((DOMHelper.getValueFromNode(row, _CREATION_DATE))).getTime()));
                }
                
                // Emision Date
                if(DOMHelper.getValueFromNode(row, _EMISION_DATE) != null && !(DOMHelper.getValueFromNode(row, _EMISION_DATE).equals("null")))
                {
                    // Same rule as the creation date.
                    offer.setEmisionDate(new Date(java.sql.Date.valueOf((DOMHelper.getValueFromNode(row, _EMISION_DATE))).getTime()));
                }
                
                // Open Date
                if(DOMHelper.getValueFromNode(row, _OPEN_DATE) != null && !(DOMHelper.getValueFromNode(row, _OPEN_DATE).equals("null")))
                {
                    // Same rule as the creation date.
                    offer.setOpenDate(new Date(java.sql.Date.valueOf((DOMHelper.getValueFromNode(row, _OPEN_DATE))).getTime()));
                }
                
                // Limit date
                if(DOMHelper.getValueFromNode(row, _LIMIT_DATE) != null && !(DOMHelper.getValueFromNode(row, _LIMIT_DATE).equals("null")))
                {
                    // Same rule as the creation date.
                    offer.setLimitDate(new Date(java.sql.Date.valueOf((DOMHelper.getValueFromNode(row, _LIMIT_DATE))).getTime()));
                }
                
                
                // OPTIMIST LOCK
                offer.setOptimistLock(Long.parseLong(DOMHelper.getValueFromNode(row, _OPTIMIST_LOCK)));
                
                // NODE
                offer.setNode(Long.parseLong(DOMHelper.getValueFromNode(row, _NODE)));
                
                // Send Date
                if(DOMHelper.getValueFromNode(row, _SEND_DATE) != null && !(DOMHelper.getValueFromNode(row, _SEND_DATE).equals("null")))
                {
                    // Same rule as the creation date.
                    offer.setSendDate(new Date(java.sql.Date.valueOf((DOMHelper.getValueFromNode(row, _SEND_DATE))).getTime()));     
                }
                
                // Cod state
                offer.setCodState(Long.parseLong(DOMHelper.getValueFromNode(row, _COD_STATE)));
                
                // Des State
                offer.setDesState(DOMHelper.getValueFromNode(row, _DES_STATE));
                
                // Offers keep the order in which the answer lists their rows.
                listOfOffers.add(offer);
            }
        }

        
        return listOfOffers;
    }    
}
