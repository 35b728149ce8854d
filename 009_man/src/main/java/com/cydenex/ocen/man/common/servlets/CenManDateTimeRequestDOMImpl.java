package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * DOM implementation for OOM main structure: CenManDateTime<br>
 * <br>
 * This class contains all the logic required to support all the method
 * for the attributes defined in CenManDateTime structure.
 *
 */


public class CenManDateTimeRequestDOMImpl extends RequestDOMImp
              implements ICenManDateTimeRequest {

	/**
	 * Rebuilt on each initialize, so it always mirrors the latest document.
	 */
	private __CenManDateTime__ mainObject;
	
	public CenManDateTimeRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	
	/**
	 * Final so a new document always resets mainObject and its arranger.
	 */
	public final void setDocument(org.w3c.dom.Document doc) {
		super.setDocument(doc);
		// -- After setting the new document, we must reset the arranger
		initialize();
	}
		
	private void initialize() {
		mainObject = new  __CenManDateTime__ ();
		
		try {
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(myArranger);
			// The arranger is attached before filling so validateMandatoryFields can read it back
			// later.
			myArranger.fillFromNode(this.getDocument().getDocumentElement());
			// Load the sessionProfile
			Request.ActiveSession _oldSession = this.getActiveSession();
			// The active session is copied field by field into a new Session.
			Session _newSession = new Session (_oldSession.getUser(),
			    				 _oldSession.getCountry(),
			    				 _oldSession.getLanguage(),
			    				 _oldSession.getProfile(),
			    				 _oldSession.getMethod(),
			    				 _oldSession.getSessionId(),
			    				 _oldSession.getSessionAuthorityId(),
			    				 _oldSession.getIPAddress());
			mainObject.writeSession(_newSession);
		} catch (InvalidValueFormatException e) {
			// Checked failures become unchecked, keeping the original as the cause.
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
		
	}

    public void validateMandatoryFields() 
			        throws MissingMandatoryFieldException,
						  InvalidValueFormatException {
    
        // Simplemente se llama al método del StructureArranger para que haga la validación
        StructureArrangerDOMImpl myArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        myArranger.validateTopMostStruct();
    }

	public Date getFechaEntrada() throws InvalidRequest {
		return mainObject.getFechaEntrada(); 
		
	}
	
	/**
	 * False when the date is null or the getter throws InvalidRequest; never throws.
	 */
	public boolean existsFechaEntrada() {
		
		try {
			return (this.getFechaEntrada() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
}
