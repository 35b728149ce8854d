/*
 * Produces the DOM-backed result of a detailed-rule operation. initialize pairs a new, empty
 * backing structure with an arranger bound to the document's root element.
 * setCenManMlDetailedRuleOt places the value into that structure, and validateMandatoryFields
 * checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlDetailedRuleOTResult over a DOM document.
 *
 * @see ICenManMlDetailedRuleOTResult
 */
public class CenManMlDetailedRuleOTResultDOMImpl
	extends ResultDOMImpl
	implements ICenManMlDetailedRuleOTResult
{
	private ICenManMlDetailedRuleOTResult.__CenManMlDetailedRuleOT__ mainObject;

	public CenManMlDetailedRuleOTResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManMlDetailedRuleOTResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManMlDetailedRuleOTResult.__CenManMlDetailedRuleOT__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * readArranger returns the arranger registered in the last initialize, so validation sees only
	 * what was set since the last document change.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenManMlDetailedRuleOt(CenManMlDetailedRuleOt cenManMlDetailedRuleOt) throws InvalidResult
	{
		mainObject.setCenManMlDetailedRuleOt(cenManMlDetailedRuleOt);
	}

}
