/*
 * Wraps a result document so a CenManEmObtainIdsAms value can be set on it and checked. initialize
 * creates a fresh holder, gives it a StructureArrangerDOMImpl and binds that arranger to the root
 * element. The setter stores on the holder, and validateMandatoryFields checks the holder through
 * the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmObtainIdsAmsResult over a DOM document.
 *
 * @see ICenManEmObtainIdsAmsResult
 */
public class CenManEmObtainIdsAmsResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmObtainIdsAmsResult
{
	private ICenManEmObtainIdsAmsResult.__CenManEmObtainIdsAms__ mainObject;

	public CenManEmObtainIdsAmsResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmObtainIdsAmsResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Re-running initialize replaces the holder, so a value set before this call is dropped.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmObtainIdsAmsResult.__CenManEmObtainIdsAms__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// The arranger is stored on the holder because validateMandatoryFields later reads it back
		// and casts it to StructureArrangerDOMImpl.
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManEmObtainIdsAms(CenManEmObtainIdsAms entity) throws InvalidResult
	{
		mainObject.setCenManEmObtainIdsAms(entity);
	}

}
