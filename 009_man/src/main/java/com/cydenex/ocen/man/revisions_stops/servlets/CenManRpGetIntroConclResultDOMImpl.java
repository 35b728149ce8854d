/*
 * Builds an outgoing DOM result from six flat values: three Long identifiers, intro and conclusion
 * text, and a Long type value. initialize creates a holder, links an arranger in result mode and
 * sets the document root as its source node. Each setter hands its argument straight to the
 * holder. validateMandatoryFields then checks required fields through the same arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpGetIntroConclResultDOMImpl extends ResultDOMImpl implements ICenManRpGetIntroConclResult {

	private ICenManRpGetIntroConclResult.__CenManRpGetIntroConcl__ mainObject;
	
	public CenManRpGetIntroConclResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManRpGetIntroConclResultDOMImpl(Document resultDoc) throws InvalidResult {
		super(resultDoc);
		initialize();
	}

	@Override
	public final void setDocument(Document resultDoc) {
		super.setDocument(resultDoc);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpGetIntroConclResult.__CenManRpGetIntroConcl__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/**
	 * Passes the value straight to the holder with no local null or range check.
	 */
	public void setId (Long Id) throws InvalidResult {
		mainObject.setId(Id);
	}


	public void setIdIntroConcl (Long IdIntroConcl) throws InvalidResult {
		mainObject.setIdIntroConcl(IdIntroConcl);
	}


	/**
	 * The parameter name uses an underscore, while the holder method it calls does not.
	 */
	public void setOptimistLock (Long Optimist_Lock) throws InvalidResult {
		mainObject.setOptimistLock(Optimist_Lock);
	}


	public void setIntro (String Intro) throws InvalidResult {
		mainObject.setIntro(Intro);
	}


	public void setConcl (String Concl) throws InvalidResult {
		mainObject.setConcl(Concl);
	}


	public void setTypeTable (Long Type_Table) throws InvalidResult {
		mainObject.setTypeTable(Type_Table);
	}

}
