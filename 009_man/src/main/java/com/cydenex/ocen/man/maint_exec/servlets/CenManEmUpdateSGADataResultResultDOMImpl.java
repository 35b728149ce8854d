/*
 * Builds an SGA data update result over a DOM document by passing setData to a generated structure
 * object whose arranger is bound to the root element. Each constructor and setDocument finishes
 * with initialize, which keeps the structure object paired with the current document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmUpdateSGADataResultResult over a DOM document.
 *
 * @see ICenManEmUpdateSGADataResultResult
 */
public class CenManEmUpdateSGADataResultResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmUpdateSGADataResultResult
{
	private ICenManEmUpdateSGADataResultResult.__CenManEmUpdateSGADataResult__ mainObject;

	public CenManEmUpdateSGADataResultResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmUpdateSGADataResultResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Because this method is final, a subclass cannot separate the rebinding from the
	 * reinitialization. Data set earlier is left behind with the old structure object.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmUpdateSGADataResultResult.__CenManEmUpdateSGADataResult__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setData(Data data) throws InvalidResult
	{
		mainObject.setData(data);
	}

}
