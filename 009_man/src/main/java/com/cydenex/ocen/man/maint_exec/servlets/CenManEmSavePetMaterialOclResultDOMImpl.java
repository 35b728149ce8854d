/*
 * Holds the operation's result as a typed structure bound to a result document. Both constructors
 * and setDocument run initialize, which creates an empty structure, registers an arranger on it
 * and points that arranger at the document's root element. setCodError and setDesError write into
 * the structure, and validateMandatoryFields checks it through the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmSavePetMaterialOclResult over a DOM document.
 *
 * @see ICenManEmSavePetMaterialOclResult
 */
public class CenManEmSavePetMaterialOclResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmSavePetMaterialOclResult
{
	private ICenManEmSavePetMaterialOclResult.__CenManEmSavePetMaterialOcl__ mainObject;

	public CenManEmSavePetMaterialOclResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmSavePetMaterialOclResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Runs initialize again, so values set before this call stay in the structure that is
		// discarded.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmSavePetMaterialOclResult.__CenManEmSavePetMaterialOcl__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// fillFromNode is not called here, so initialize catches no format exception.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCodError(String codError) throws InvalidResult
	{
		mainObject.setCodError(codError);
	}

	public void setDesError(String desError) throws InvalidResult
	{
		mainObject.setDesError(desError);
	}

}
