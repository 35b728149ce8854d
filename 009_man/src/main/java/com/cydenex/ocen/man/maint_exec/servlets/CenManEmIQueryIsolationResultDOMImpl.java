/*
 * Builds an isolation query result through the ICenManEmIQueryIsolationResult interface. Each
 * constructor and setDocument create a new mainObject, bind an arranger to the document root and
 * register it on mainObject. Isolation entries are added to or removed from mainObject one at a
 * time, and validateMandatoryFields checks them through the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenManEmIQueryIsolationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmIQueryIsolationResult
{
	private ICenManEmIQueryIsolationResult.__CenManEmIQueryIsolation__ mainObject;


	public CenManEmIQueryIsolationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmIQueryIsolationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenManEmIQueryIsolationResult.__CenManEmIQueryIsolation__();
		
		// Unlike the other result classes, this uses the StructureArrangerDOMImpl3 subclass, held
		// through the base type so that the base-type cast in validateMandatoryFields still holds.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();

	}

	public void addIsolationList(ICenManEmIQueryIsolationResult.IsolationList isolationList)
			throws InvalidResult
	{
		// Adds one entry per call; entries added before a later setDocument are discarded when
		// mainObject is rebuilt.
		mainObject.addIsolationList(isolationList);
	}


	/**
	 * Removes by position, so it counts from the order in which entries were added.
	 */
	public void removeIsolationList(int index) throws InvalidResult {
		mainObject.removeIsolationList(index);		
	}

}
