/*
 * Builds a characteristic result over a DOM document. initialize makes a new structure object and
 * binds its arranger to the document root. setCaract writes into that structure, and
 * validateMandatoryFields checks it. setDocument reruns initialize, so a replaced document starts
 * from a new structure.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlCaractResult over a DOM document.
 *
 * @see ICenManMlCaractResult
 */
public class CenManMlCaractResultDOMImpl
	extends ResultDOMImpl
	implements ICenManMlCaractResult
{
	private ICenManMlCaractResult.__CenManMlCaract__ mainObject;

	public CenManMlCaractResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManMlCaractResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManMlCaractResult.__CenManMlCaract__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The root is only set as the source node; no values are read from it.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCaract(Caract caract) throws isf.servlets.InvalidResult
	{
		// Passes the value straight to the structure object; no base-class state is touched.
		mainObject.setCaract(caract);
	}

}
