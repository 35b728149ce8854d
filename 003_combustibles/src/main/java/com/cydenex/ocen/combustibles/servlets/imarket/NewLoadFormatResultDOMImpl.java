/*
 * Builds a new-load-format result around a __NewLoadFormat__ holder. The constructor attaches an
 * arranger to the holder and points it at the content node. setIdFormato then stores the id on the
 * holder, and validateMandatoryFields checks the holder's top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class NewLoadFormatResultDOMImpl extends ResultDOMImpl implements INewLoadFormatResult {
	
	public NewLoadFormatResultDOMImpl() throws InvalidResult  {
		StructureArrangerDOMImpl sa;
		mainObject = new __NewLoadFormat__();
		sa = new StructureArrangerDOMImpl(mainObject);
		mainObject.writeArranger(sa);
		// No fillFromNode call is made, so the holder's values come only from setIdFormato.
		sa.setSourceNode(getContentNode());
	}
	
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setIdFormato(Long IdFormato) throws InvalidResult {	
		mainObject.setIdFormato(IdFormato);
	}

	private __NewLoadFormat__ mainObject;
}
