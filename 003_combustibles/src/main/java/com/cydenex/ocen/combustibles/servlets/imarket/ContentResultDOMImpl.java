/*
 * Fills the shared content result, which carries an error message, an error id and the identifier
 * of a created format. The constructor binds a DOM arranger to the content node once, and each
 * setter passes its value on to __Content__.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ContentResultDOMImpl extends ResultDOMImpl implements IContentResult
{
	private __Content__ mainObject;
	
	public ContentResultDOMImpl() throws InvalidResult
	{
		super();
		mainObject = new __Content__();

		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
		// The __Content__ setters push every value through readArranger(), so they rely on this
		// arranger having been stored before any of them is called.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getContentNode());
	}
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public void setErrormessage(String strErrormessage) throws InvalidResult { mainObject.setErrormessage(strErrormessage); }
	public void setIderror(String strIderror) throws InvalidResult { mainObject.setIderror(strIderror); }
	public void setIdFormato(String strIdFormato) throws InvalidResult { mainObject.setIdFormato(strIdFormato); }
}
