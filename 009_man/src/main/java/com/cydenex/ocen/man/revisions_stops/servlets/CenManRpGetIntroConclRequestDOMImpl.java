/*
 * Reads an incoming DOM request into six flat fields: three Long identifiers, intro and conclusion
 * text, and a Long type value. initialize builds a new holder and binds an arranger with the
 * request-side flags. It then fills the holder from the document root. Every getter simply returns
 * the matching holder value. validateMandatoryFields checks required fields through the arranger
 * kept on the holder.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpGetIntroConclRequestDOMImpl extends RequestDOMImp implements ICenManRpGetIntroConclRequest {

	private ICenManRpGetIntroConclRequest.__CenManRpGetIntroConcl__ mainObject;
	
	public CenManRpGetIntroConclRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	@Override
	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpGetIntroConclRequest.__CenManRpGetIntroConcl__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}


	/**
	 * Returns what the fill in initialize stored, so the value belongs to the most recently
	 * attached document.
	 */
	public Long getId () throws InvalidRequest {
		return mainObject.getId();
	}


	public Long getIdIntroConcl () throws InvalidRequest {
		return mainObject.getIdIntroConcl();
	}


	/**
	 * Passed through unchanged as a Long; this class applies no comparison or version check of its
	 * own.
	 */
	public Long getOptimistLock () throws InvalidRequest {
		return mainObject.getOptimistLock();
	}


	public String getIntro () throws InvalidRequest {
		return mainObject.getIntro();
	}


	public String getConcl () throws InvalidRequest {
		return mainObject.getConcl();
	}


	public Long getTypeTable () throws InvalidRequest {
		return mainObject.getTypeTable();
	}

}
