/*
 * Builds a personnel result over a DOM document. initialize makes a new structure object,
 * registers an arranger on it and binds the arranger to the document root. setCenmanPersonal then
 * writes into that structure, and validateMandatoryFields checks it. setDocument reruns
 * initialize, so a replaced document starts from a new structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPersonalResult over a DOM document.
 *
 * @see ICenmanPersonalResult
 */
public class CenmanPersonalResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanPersonalResult
{
	private ICenmanPersonalResult.__CenmanPersonal__ mainObject;

	public CenmanPersonalResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenmanPersonalResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenmanPersonalResult.__CenmanPersonal__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Unlike the request classes, nothing is read from the root here; the root is only set as
		// the arranger's source node.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl as the arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenmanPersonal(CenmanPersonal cenmanPersonal) throws isf.servlets.InvalidResult
	{
		mainObject.setCenmanPersonal(cenmanPersonal);
	}

}
