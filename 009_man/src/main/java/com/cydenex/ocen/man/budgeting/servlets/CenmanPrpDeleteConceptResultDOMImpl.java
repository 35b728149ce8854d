/*
 * Builds the result of a DeleteConcept call. initialize ties a new structure object, through a
 * StructureArrangerDOMImpl, to the document's root element. setIdConcepto and setOptimistLock pass
 * their values to it. setDocument builds a fresh structure for the new document, so earlier values
 * are not carried over.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpDeleteConceptResult over a DOM document.
 *
 * @see ICenmanPrpDeleteConceptResult
 */
public class CenmanPrpDeleteConceptResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanPrpDeleteConceptResult
{
	private ICenmanPrpDeleteConceptResult.__CenmanPrpDeleteConcept__ mainObject;

	public CenmanPrpDeleteConceptResultDOMImpl()
	throws InvalidResult
	{
		// The document left by this superclass constructor must already have a root element, since
		// initialize reads it next.
		super();
		initialize();
	}

	public CenmanPrpDeleteConceptResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Final, and reruns initialize for the new document.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenmanPrpDeleteConceptResult.__CenmanPrpDeleteConcept__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdConcepto(Long id_concepto) throws InvalidResult
	{
		mainObject.setIdConcepto(id_concepto);
	}

	public void setOptimistLock(Long optimist_lock) throws InvalidResult
	{
		mainObject.setOptimistLock(optimist_lock);
	}

}
