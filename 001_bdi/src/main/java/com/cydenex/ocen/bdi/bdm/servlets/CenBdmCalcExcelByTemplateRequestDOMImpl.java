/*
 * Exposes a DOM request for calculating a spreadsheet from templates, read as a repeated Template
 * element. initialize fills a new structure object from the root element and then writes the
 * caller's active session into it, so both steps must succeed for construction or setDocument to
 * finish. Templates are read by index up to getTemplateCount, and existsTemplate is answered by
 * the structure object itself.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmCalcExcelByTemplateRequestDOMImpl extends RequestDOMImp implements ICenBdmCalcExcelByTemplateRequest {

	private __CenBdmCalcExcelByTemplate__ mainObject;
	
	public CenBdmCalcExcelByTemplateRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmCalcExcelByTemplateRequest.__CenBdmCalcExcelByTemplate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

			// The session is copied field by field into a Session value object stored on the
			// structure, after the payload has been filled.
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(
			    activeSession.getUser(),
			    activeSession.getCountry(),
			    activeSession.getLanguage(),
			    activeSession.getProfile(),
			    activeSession.getMethod(),
			    activeSession.getSessionId(),
			    activeSession.getSessionAuthorityId(),
			    activeSession.getIPAddress()));
			 		
		} catch (InvalidValueFormatException e) {
			// Both checked failures are wrapped whole, keeping the original as the cause.
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public int getTemplateCount() throws InvalidRequest {
		return mainObject.getTemplateCount();
	}

	@Override
	public ICenBdmCalcExcelByTemplateRequest.Template getTemplate(int index) throws InvalidRequest {
		return mainObject.getTemplate(index);
	}

	@Override
	public boolean existsTemplate() {
		return mainObject.existsTemplate();
	}
}
