/*
 * Answers a query for the offers of a contract. executeBusinessImpl reads the contract code, date
 * bounds with their filter flags and the state codes from the request. retrieveOffers packs them
 * into one row of six query parameters and runs the named query. processQueryResultOffers turns
 * each returned record into a CenManWebContractOffer, and buildResult copies those into result
 * rows. The result is stored on the ExecuteObject, where getResult later fetches it. Request,
 * result, SQL and query-system exceptions are rolled back and converted into a
 * CenBusinessRuleException carrying a bundle message.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.web.servlets.CenManWebContractQueryResultDOMImpl;
import com.cydenex.ocen.man.web.servlets.ICenManWebContractQueryRequest;
import com.cydenex.ocen.man.web.servlets.ICenManWebContractQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class is responsible for implementing the business logic for the service
 * which gets the offers for a contract.
 */

public class CenManWebContractQueryService extends CenManStandardService {

	/**
	 * Error code given to every converted exception in this class.
	 */
	private static final int    _ERROR_BUSSINES_CODE  = -100;
	private static final String _INVALID_XML_FORMAT   = "InvalidXMLFormat";
    /**
     * Query name passed to CenManVerifications.callQuerySystem; it selects which query is run.
     */
    private static final String _OFFERS_FOR_CONTRACT_METHOD = "CENMAN_WEB_offers_by_contract";
	/**
	 * Initial capacity of the Vector that collects offers; the Vector grows past it as needed.
	 */
	private static final int    _INITIAL_SIZE         = 10;

    public CenManWebContractQueryService() {
        //empty
    }
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
	protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }
    private final void executeBusinessImpl(ExecuteObject object)
    throws CenBusinessRuleException {
        ICenManWebContractQueryRequest 	REQUEST = (ICenManWebContractQueryRequest)object.getRequest();
        ICenManWebContractQueryRequest.Query query              = null;
        long                        lonCodContract           = 0;
        List                        listOfOffers               = null;
        List                        listOfValidOffers        = null;
        try {
	        ICenManWebContractQueryResult result = new CenManWebContractQueryResultDOMImpl();
	        query = REQUEST.getQuery();
	        lonCodContract  = query.getCodContract();
	        long lonCodOfferNode  = query.getNode().longValue();
	        ArrayList arrayStates = new ArrayList();
	        Date dateTo = query.getDateTo();
	        Date dateFrom = query.getDateFrom();
	        long longDateFromFilter = query.getDateFromFilter();
	        long longDateToFilter = query.getDateToFilter();
	        // Copies the requested state codes in order; retrieveOffers later turns them into a
	        // String array as the sixth query parameter.
	        for (int i = 0; i < query.getStates().getStateCount(); i++){
	        	arrayStates.add(query.getStates().getState(i));
	        }
	        listOfOffers = retrieveOffers(lonCodContract, longDateFromFilter, dateFrom, longDateToFilter, dateTo, arrayStates, object);
	        // Both names refer to the same list; no offers are filtered out at this step.
	        listOfValidOffers = listOfOffers;
	        // retrieveOffers returns null when the query gave no result, in which case no rows are
	        // set on the result.
	        if (listOfValidOffers != null) {
	        	buildResult(result, listOfValidOffers, object);
	        }
	        // The result is stored even when it has no rows, so getResult always finds it after a
	        // normal run.
	        object.setBusinessObject(result);
        } catch (CenBusinessRuleException e) {
        	throw e;
        } catch (InvalidRequest e) {
        	treatXmlFormatException(e, object);
		} catch (InvalidResult e) {
			treatXmlFormatException(e, object);
		}
    }
    
    /**
     * Process the invalid message that isf servlets xml library returns deleting its context
     * and regenerating the exception, now, with a bundle.
     * @param e
     * @param object
     * @throws CenBusinessRuleException
     */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
			throws CenBusinessRuleException {
			// The bundle message is looked up and the transaction rolled back before the
			// conversion, so no partial work stays on the connection.
			final String KEY = _INVALID_XML_FORMAT;	
			final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
	        object.rollback();
	        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	private void buildResult(ICenManWebContractQueryResult result,
			List listOfOffers, ExecuteObject object) throws CenBusinessRuleException {
		ICenManWebContractQueryResult.Rows rows = null;
		ICenManWebContractQueryResult.Rows.Row row = null;
		Iterator iterator = null;
		CenManWebContractOffer offer = null;
		try {
			rows = new ICenManWebContractQueryResult.Rows();
			row = new ICenManWebContractQueryResult.Rows.Row();
			// Builds one Row per offer, boxing each primitive long into a Long; an empty list
			// yields an empty Rows object.
			for (iterator = listOfOffers.iterator(); iterator.hasNext(); ) {
				offer = (CenManWebContractOffer)iterator.next();
				row = new ICenManWebContractQueryResult.Rows.Row();
				row.setIdOffer(new Long(offer.getIdOffer()));
				row.setIdRevision(new Long(offer.getIdRevision()));
			    row.setCodOffer(offer.getCodOffer());
			    row.setNumVersion(new Long(offer.getNumVersion()));
			    row.setDesOffer(offer.getDesOffer());
			    row.setDesOfferX(offer.getDesOfferX());
			    row.setExpedient(offer.getExpedient());
			    row.setCreationDate(offer.getCreationDate());
			    row.setEmisionDate(offer.getEmisionDate());
			    row.setOpenDate(offer.getOpenDate());
			    row.setNode(new Long(offer.getNode()));
			    row.setOptimistLock(new Long(offer.getOptimistLock()));
			    row.setLimitDate(offer.getLimitDate());
			    row.setSendDate(offer.getSendDate());
			    row.setCodState(new Long(offer.getCodState()));
			    row.setDesState(offer.getDesState());
			    //result rows
				rows.addRow(row);
			}
			// Rows are attached only once, after every offer has been added.
			result.setRows(rows);
		} catch (InvalidResult e) {
			final String KEY = _INVALID_XML_FORMAT;	
			final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
	        object.rollback();
	        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}
	private List processQueryResultOffers(List queryResult) {
		List            listOfContractorNodes  = null;
		CenManWebContractOffer    offer            	               = null;
		List            queryNumberOne             = null;
		Object[] 		record                     = null;
		Iterator        iterator                   = null;
		listOfContractorNodes = new Vector(_INITIAL_SIZE);


		// Query number One: the offers of the contract

		queryNumberOne = (List)queryResult.get(0);
		for (iterator = queryNumberOne.iterator(); iterator.hasNext(); ) {
			record = (Object[])iterator.next();
			offer = new CenManWebContractOffer();
			// Numeric columns go through string concatenation and new Long, so any numeric type
			// works, e.g. a column value 42 gives "42" and then 42L; a null column gives "null"
			// and NumberFormatException.
			offer.setIdOffer(new Long(record[ 0 ]+""));
			offer.setIdRevision(new Long(record[ 1 ]+""));
		    offer.setCodOffer((String)record[ 2 ]);
		    offer.setNumVersion(new Long(record[ 3 ]+""));
		    offer.setDesOffer((String)record[ 4 ]);
		    offer.setDesOfferX((String)record[ 5 ]);
		    offer.setExpedient((String)record[ 6 ]);
		    // No column is read into the open date, so every offer built here keeps it null.
		    offer.setCreationDate((Date)record[ 7 ]);
		    offer.setEmisionDate((Date)record[ 8 ]);
		    offer.setNode(new Long(record[ 9 ]+""));
		    offer.setOptimistLock(new Long(record[ 10 ]+""));
		    offer.setLimitDate((Date)record[ 11 ]);
		    offer.setSendDate((Date)record[ 12 ]);
		    offer.setCodState(new Long(record[ 13 ]+""));
		    offer.setDesState((String)record[ 14 ]);
		    listOfContractorNodes.add(offer);	
		}
		
		return listOfContractorNodes;
	}
	private List retrieveOffers(long lonCodContract, long dateFromFilter, Date dateFrom, long dateToFilter, Date dateTo, 
			ArrayList states, ExecuteObject object) throws CenBusinessRuleException {
	    Object[][]      queryParams                = null;
	    List            listOfOffers               = null;
	    List            resultOfQuery              = null;

	    // A single parameter row of six values, in the order contract, from-filter flag, from
	    // date, to-filter flag, to date, state codes.
	    queryParams = new Object[1][ 6 ];
	    queryParams[ 0 ][ 0 ] = new Long(lonCodContract);
	    queryParams[ 0 ][ 1 ] = new Long(dateFromFilter);
	    // Dates are passed without their time part, so only the day counts when comparing.
	    queryParams[ 0 ][ 2 ] = SQLLanguageHelper.simpleDateWithoutTime(dateFrom);
	    queryParams[ 0 ][ 3 ] = new Long(dateToFilter);
	    queryParams[ 0 ][ 4 ] = SQLLanguageHelper.simpleDateWithoutTime(dateTo);
	    // toArray with a String[] needs every element to be a String, otherwise it throws
	    // ArrayStoreException.
	    queryParams[ 0 ][ 5 ] = (String[])states.toArray(new String[0]);
	    try {
		    resultOfQuery = CenManVerifications.callQuerySystem(queryParams, _OFFERS_FOR_CONTRACT_METHOD, object.getRequest(), object.getBundle(), 
	        		object.getConnection());
		} catch (SQLException e) {
			// If the conversion returns without throwing, resultOfQuery stays null and this method
			// returns null.
			treatXmlFormatException(e, object);
		} catch (GcqsQuerySystemException e) {
			treatXmlFormatException(e, object);
		} catch (InvalidRequest e) {
			treatXmlFormatException(e, object);
		} 
	    // Process the Result
	    if (resultOfQuery != null) {
	        listOfOffers = processQueryResultOffers(resultOfQuery);
	    }
	    return(listOfOffers);
	}
    /**
     * Returns the object stored by executeBusinessImpl, or null if that method threw before
     * storing it.
     */
    protected Result getResult(ExecuteObject object) {
        ICenManWebContractQueryResult result = (ICenManWebContractQueryResult)object.getBusinessObject();
        return(result);
    }
}
