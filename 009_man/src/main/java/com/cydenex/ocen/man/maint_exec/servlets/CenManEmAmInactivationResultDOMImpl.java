/*
 * Builds an ICenManEmAmInactivationResult on a DOM document. initialize creates a new mainObject,
 * attaches a StructureArrangerDOMImpl and hands it the root element through setSourceNode.
 * setResultado stores a Resultado in mainObject, and validateMandatoryFields checks the structure
 * through the installed arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmAmInactivationResult over a DOM document.
 *
 * @see ICenManEmAmInactivationResult
 */
public class CenManEmAmInactivationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmAmInactivationResult
{
	private ICenManEmAmInactivationResult.__CenManEmAmInactivation__ mainObject;

	public CenManEmAmInactivationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmAmInactivationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * The base document is set before initialize binds the arranger; any Resultado set earlier is
	 * lost when mainObject is replaced.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmAmInactivationResult.__CenManEmAmInactivation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The root is handed over with setSourceNode instead of fillFromNode, so no format
		// exception is caught here.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setResultado(Resultado resultado) throws InvalidResult
	{
		mainObject.setResultado(resultado);
	}

}
