/*
 * Builds a contract certification result into a DOM document. initialize creates a typed main
 * object, registers a writing arranger and binds it to the root element. setCenManEmCertification
 * stores the value in that object. A later setDocument starts over with an empty object, so the
 * value must be set after the document is attached.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmContractCertificationResult over a DOM document.
 *
 * @see ICenManEmContractCertificationResult
 */
public class CenManEmContractCertificationResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmContractCertificationResult
{
	/**
	 * This object is recreated on each initialize, and it is the only store for the certification.
	 */
	private ICenManEmContractCertificationResult.__CenManEmContractCertification__ mainObject;

	public CenManEmContractCertificationResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmContractCertificationResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * It is final and reinitializes, so certification values set earlier are discarded.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmContractCertificationResult.__CenManEmContractCertification__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The arranger only records the root as its node; nothing is read from the document.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The value lands in the main object; validateMandatoryFields checks it through the arranger.
	 */
	public void setCenManEmCertification(CenManEmCertification value) throws InvalidResult
	{
		mainObject.setCenManEmCertification(value);
	}

}
