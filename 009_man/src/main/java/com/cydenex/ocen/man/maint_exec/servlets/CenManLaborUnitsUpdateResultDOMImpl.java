/*
 * Builds a labor-units update result on a DOM document. initialize, run by both constructors and
 * by setDocument, makes an empty data object and points its StructureArrangerDOMImpl at the root
 * element. setUnitsList and setUnitDescription store values through that data object, and
 * validateMandatoryFields checks the mandatory fields through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManLaborUnitsUpdateResult over a DOM document.
 *
 * @see ICenManLaborUnitsUpdateResult
 */
public class CenManLaborUnitsUpdateResultDOMImpl
	extends ResultDOMImpl
	implements ICenManLaborUnitsUpdateResult
{
	/**
	 * Receives every value set on this result and is replaced whenever initialize runs.
	 */
	private ICenManLaborUnitsUpdateResult.__CenManLaborUnitsUpdate__ mainObject;

	public CenManLaborUnitsUpdateResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManLaborUnitsUpdateResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Switching documents drops any UnitsList or UnitDescription already set, because initialize
	 * builds a new data object.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManLaborUnitsUpdateResult.__CenManLaborUnitsUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setUnitsList(UnitsList unitsList) throws InvalidResult
	{
		mainObject.setUnitsList(unitsList);
	}

	public void setUnitDescription(UnitDescription unitDescription) throws InvalidResult
	{
		mainObject.setUnitDescription(unitDescription);
	}

}
