/*
 * Deletes one or more contractor offers in a single transaction. executeBusinessImpl takes the
 * offer list from the request and processes each offer in order. For each one, CenManRPOfferHelper
 * checks that deletion is allowed, then operationsProced removes document associations for the
 * offer entity type, deletes the offer data and reports the id with the optimistic lock plus one.
 * The per-offer entries are gathered into one result, stored as the business object that getResult
 * returns, and committed after the loop. Request, result, corrupted-register and SQL failures
 * become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpDeleteOfferResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpDeleteOfferRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpDeleteOfferResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Vector;

/**
 *
 * Service to delete offers.
 * 
 */

public class CenManRPDeleteOfferService extends CenManStandardService {

  /*** Constants ***/
  /* Position parameter error */
  private static final int _INPUT = 0;

  /* ErrorBundleCode */
  /* Errors from CenBusinessRuleException */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /* Properties keys */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _TABLE_NAME = "CenmanRpOferContratistas";
  private static final String _DELETE = "DELETE";
  private static final String _CORRUPTED_REGISTER="CorruptedRegister";
  private static final String _BAD_STATE_CONTRACTOR_DELETE="ErrorOfferContractorDelete";
  /**
   * Used as both key and message when a BusinessRuleException escapes operationsProced.
   */
  private static final String _ERROR_METHOD="ErrorWhileExecutingMethod";
  private static final String _COD_ESTADO=" COD_ESTADO";
  private static final String _NOT=" NOT ";
  private static final String _IN=" IN ";
  private static final String _OP = "(";
  private static final String _CP  = ")";
  private static final String _COMA_U = "'";
  private static final String _COMA =",";
  

  /*** CenManRPDeleteOfferService Methods ***/

 /**
  * Use toString of objectanalyzer .
  * @return a toString()
  */
  public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
  /**
   * Execute the business service.
   * 
   * @param object Execute object
   * @exception CenBusinessRuleException
   *                Exception that describes bundle error key.
   */

  protected void executeBusiness(ExecuteObject object)
      throws CenBusinessRuleException {

    executeBusinessImpl(object);
  }

  /**
   * Execute the business service, inside transaction.
   * 
   * @param object Execute object
   * @exception CenBusinessRuleException
   *                Exception that describes bundle error key.
   */
  private static void executeBusinessImpl(ExecuteObject object)
      throws CenBusinessRuleException  {

    ICenManRpDeleteOfferRequest REQUEST = (ICenManRpDeleteOfferRequest)object.getRequest();
    ICenManRpDeleteOfferRequest.DeleteOffer cancelOffer = new ICenManRpDeleteOfferRequest.DeleteOffer();
  
    ICenManRpDeleteOfferRequest.DeleteOffer.Offer offer = new ICenManRpDeleteOfferRequest.DeleteOffer.Offer();
  
    ICenManRpDeleteOfferResult result = null;
    ICenManRpDeleteOfferResult.DeleteOffer rDeleteOffer = null;
    ICenManRpDeleteOfferResult.DeleteOffer.Offer rOffer = null;
    Long loIdOffer = null;
    Long loOptimistLock= null;
  		
     try
      {  
		result = new CenManRpDeleteOfferResultDOMImpl();
		rDeleteOffer = new ICenManRpDeleteOfferResult.DeleteOffer();
		rOffer = new ICenManRpDeleteOfferResult.DeleteOffer.Offer ();
		cancelOffer = REQUEST.getDeleteOffer();
    	// The count drives the loop; offers are fetched by index from 0 to count minus 1.
    	int NELEMENTEQUIP = cancelOffer.getOfferCount();
    	
   	   	// With zero offers the loop is skipped, and an empty DeleteOffer result is still stored
   	   	// and committed.
   	   	if(NELEMENTEQUIP>0){
		  	for(int i=0;i<NELEMENTEQUIP;i++){
		      offer = cancelOffer.getOffer(i);
      
      
		    /**
		     *  1º) We get the parameters.  
		     *
		     */
		      loOptimistLock=offer.getOptimistLock();
      		  loIdOffer=offer.getIdOferta();
      		    
			  /**	
			   * 2º) We verify if is possible delete Offer.
			   *	
			   */
			  	CenManRPOfferHelper.verifyIfIspossibleDeleteOffer(loIdOffer.longValue(),object);
			  			      		     		   		  
		    	    
			  /**	
			   * 3º) We get operations.
			   *	
			   */
  		    	 rOffer				= 	operationsProced(loIdOffer, 	loOptimistLock, object);
  		    	 rDeleteOffer.addOffer(rOffer);	    
		    }
       }
   	   	
  		
   	   	result.setDeleteOffer(rDeleteOffer);
   	   	/* Set the busines object */
        object.setBusinessObject(result);

		/* Commit transaction */
        object.commit();
      } catch (InvalidRequest e) {
        String KEY = _INVALID_XML_FORMAT;
        // The request-format message is filled with input position 0, boxed as an Integer.
        String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

      } catch (InvalidResult e) {
        String KEY = _INVALID_XML_FORMAT;
        String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

      } catch (GcgcCorruptedRegisterException e) {
        String KEY=_CORRUPTED_REGISTER;       
        String MESSAGE=object.getBundleValue(_CORRUPTED_REGISTER);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		
      } catch (SQLException e) {
        String KEY = _CANT_MAKE_ACTION_IN_TABLE;
        // The SQL-failure message is formatted with "DELETE" and the offer table name, in that
        // order.
        String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _DELETE, _TABLE_NAME);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        
      }
  }	
 
  /**
   * We run the procedure.
   * 
   */
  private static ICenManRpDeleteOfferResult.DeleteOffer.Offer 
  operationsProced(long loIdOffer, 	long loOptimistLock,ExecuteObject object) 
  throws CenBusinessRuleException,InvalidResult,InvalidRequest,SQLException,GcgcCorruptedRegisterException{
	 CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
	 ICenManRpDeleteOfferResult.DeleteOffer.Offer rOffer=new ICenManRpDeleteOfferResult.DeleteOffer.Offer();
  	 try {
  		 
	
       // The entity type is looked up by the offer entity code on the transaction's connection;
       // only the first match is used.
       Vector vec_busq = CenbdtDocTipoEntidad.search(object.getConnection(),"cod_tipo_entidad='"+CenManShared.getOfferEntity()+"'","");
       if(vec_busq!=null){
         // If the search returns null or nothing, the association cleanup is skipped but the offer
         // data is still deleted.
         if (vec_busq.size() > 0) {
         	pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vec_busq.elementAt(0);
         	CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(), loIdOffer);
		 }
      }
           
      // The offer rows are deleted on the shared connection with the client's lock, so they stay
      // uncommitted until executeBusinessImpl commits.
      CenManRPOfferHelper.deleteOfferData(loIdOffer,object.getConnection(), _DELETE, loOptimistLock);
             
      rOffer.setIdOferta(new Long(loIdOffer));  
      // For example, a request lock of 7 is reported back as 8.
      rOffer.setOptimistLock(new Long(loOptimistLock + 1)); // next optimist lock
    	 
	}catch(BusinessRuleException e){
		// The key string itself is used as the message, with no bundle lookup.
		String MESSAGE = _ERROR_METHOD;
		String KEY = MESSAGE;
	    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
	} 
	
	return rOffer;
		
  }


   
  protected Result getResult(ExecuteObject object)
      throws CenBusinessRuleException  {
     // Returns the result stored by executeBusinessImpl, so executeBusiness must have run on this
     // ExecuteObject first.
     ICenManRpDeleteOfferResult result = (ICenManRpDeleteOfferResult)object.getBusinessObject();
      	return result;
  }


}
