/*
 * Builds a SaveImpMaterialOcl result on a DOM document. initialize creates the structure object
 * and attaches an arranger with the root element as its source node. setCodError and setDesError
 * write through that object, and validateMandatoryFields checks the top-level structure through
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
 * Implementation of ICenManEmSaveImpMaterialOclResult over a DOM document.
 *
 * @see ICenManEmSaveImpMaterialOclResult
 */
public class CenManEmSaveImpMaterialOclResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmSaveImpMaterialOclResult
{
	private ICenManEmSaveImpMaterialOclResult.__CenManEmSaveImpMaterialOcl__ mainObject;

	public CenManEmSaveImpMaterialOclResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmSaveImpMaterialOclResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new structure object is created, so a CodError or DesError set before this call is not
		// carried over.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmSaveImpMaterialOclResult.__CenManEmSaveImpMaterialOcl__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Nothing is parsed from the document here; the root element only becomes the arranger's
		// source node.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * CodError and DesError are set independently; neither setter checks or fills in the other.
	 */
	public void setCodError(String codError) throws InvalidResult
	{
		mainObject.setCodError(codError);
	}

	public void setDesError(String desError) throws InvalidResult
	{
		mainObject.setDesError(desError);
	}

}
