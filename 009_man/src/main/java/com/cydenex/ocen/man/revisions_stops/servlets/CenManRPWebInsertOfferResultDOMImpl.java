/*
 * Builds an offer-insertion result by storing two Long ids in a structure object tied to the root
 * element of a DOM document. initialize, called from both constructors and from setDocument, makes
 * that object, registers a StructureArrangerDOMImpl with it and hands the arranger the document
 * element through setSourceNode. validateMandatoryFields checks the object through the same
 * arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebInsertOfferResult over a DOM document.
 *
 * @see ICenManRPWebInsertOfferResult
 */
public class CenManRPWebInsertOfferResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPWebInsertOfferResult
{
	private ICenManRPWebInsertOfferResult.__CenManRPWebInsertOffer__ mainObject;

	public CenManRPWebInsertOfferResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPWebInsertOfferResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// Any ids set before this call stay in the discarded structure object and must be set
		// again for the new document.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPWebInsertOfferResult.__CenManRPWebInsertOffer__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdOferta(java.lang.Long id_oferta) throws isf.servlets.InvalidResult
	{
		mainObject.setIdOferta(id_oferta);
	}

	public void setIdOferContrat(java.lang.Long id_ofer_contrat) throws isf.servlets.InvalidResult
	{
		mainObject.setIdOferContrat(id_ofer_contrat);
	}

}
