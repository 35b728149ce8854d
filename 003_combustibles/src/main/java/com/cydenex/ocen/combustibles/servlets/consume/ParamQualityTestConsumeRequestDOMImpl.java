/*
 * Reads a quality-test parameter request from an XML DOM document and exposes a single ParamList.
 * initialize creates a __ParamQualityTestConsume__, attaches an arranger and fills it from the
 * root element, and it repeats this whenever setDocument swaps the document.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ParamQualityTestConsumeRequestDOMImpl extends RequestDOMImp implements IParamQualityTestConsumeRequest {


	public ParamQualityTestConsumeRequestDOMImpl( Document document ) {
		super(document);
		initialize();
	}
	
	
	public final void setDocument(Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}
	

	private __ParamQualityTestConsume__ mainObject;
	
	private void initialize() {
		mainObject = new __ParamQualityTestConsume__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode( getDocument().getDocumentElement() );
		} catch( InvalidValueFormatException ex ) {
			// Turns the checked format error into an unchecked one carrying its message, so the
			// constructor and setDocument declare no checked exceptions.
			throw new RuntimeException( ex.getMessage() );
		}
	}




	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Returns the list parsed during the last initialize and does no parsing of its own.
	 */
	public ParamList getParamList()
		throws InvalidRequest
	{
		return mainObject.getParamList();
	}

}
