/*
 * Produces the reply for a new observation by attaching a __NewObservation__ structure to the root
 * element of a fresh or given DOM document. setNObsInformes writes the observation number through
 * that structure, and validateMandatoryFields checks it once values are set. setDocument
 * re-attaches the structure to a replaced document.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

public class NewObservationResultDOMImpl extends isf.servlets.ResultDOMImpl
						implements INewObservationResult
{
	private __NewObservation__ mainObject;

	public NewObservationResultDOMImpl()
		throws InvalidResult
	{
		super();
		initialize();
	}

	public NewObservationResultDOMImpl(org.w3c.dom.Document di) 
		throws InvalidResult
	{
		super(di);
		initialize();
	}
	
	public final void setDocument(org.w3c.dom.Document dep)
	{
		super.setDocument(dep);
		initialize();		
	}

	private void initialize()
	{
		mainObject = new __NewObservation__();
		StructureArrangerDOMImpl saf = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(saf);
		// The root element is set as the source node instead of being read, matching the other
		// result wrappers.
		saf.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public void setNObsInformes(Long e) throws InvalidResult
	{
		mainObject.setNObsInformes(e);
	}
}
