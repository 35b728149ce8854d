/*
 * Builds an ICenManDeleteRequestIncidenceResult on a DOM document. initialize creates a new
 * mainObject, installs a StructureArrangerDOMImpl and gives it the root element through
 * setSourceNode. setResultado stores a long in mainObject, and validateMandatoryFields checks the
 * structure through that arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManDeleteRequestIncidenceResult over a DOM document.
 *
 * @see ICenManDeleteRequestIncidenceResult
 */
public class CenManDeleteRequestIncidenceResultDOMImpl
	extends ResultDOMImpl
	implements ICenManDeleteRequestIncidenceResult
{
	private ICenManDeleteRequestIncidenceResult.__CenManDeleteRequestIncidence__ mainObject;

	public CenManDeleteRequestIncidenceResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManDeleteRequestIncidenceResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * The document is set on the superclass before initialize binds the arranger to its root; a
	 * resultado set earlier is discarded along with the old mainObject.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManDeleteRequestIncidenceResult.__CenManDeleteRequestIncidence__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Nothing is read from the document at this point, so unlike the request classes no format
		// exception is caught.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setResultado(long resultado) throws InvalidResult
	{
		mainObject.setResultado(resultado);
	}

}
