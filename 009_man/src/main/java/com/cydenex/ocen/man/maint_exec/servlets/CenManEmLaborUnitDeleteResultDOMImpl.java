/*
 * Builds a typed labor-unit delete result that is written into an XML document. initialize, run by
 * both constructors and by setDocument, creates a new structure object and attaches an arranger
 * whose source node is the root element. setUnitList stores the unit list in that structure.
 * validateMandatoryFields fetches the arranger back from it to check the top-level structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmLaborUnitDeleteResultDOMImpl extends ResultDOMImpl implements ICenManEmLaborUnitDeleteResult
{
	private ICenManEmLaborUnitDeleteResult.__CenManEmLaborUnitDelete__ mainObject;
	
	public CenManEmLaborUnitDeleteResultDOMImpl()
		throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmLaborUnitDeleteResultDOMImpl(Document doc)
		throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// A new structure object replaces the old one, so a unit list set before this call has to
		// be set again.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmLaborUnitDeleteResult.__CenManEmLaborUnitDelete__();
		StructureArrangerDOMImpl structureArranger= new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(structureArranger);
		structureArranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl structureArranger= (StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}

	public void setUnitList(
		ICenManEmLaborUnitDeleteResult.UnitList UnitList) 
		throws InvalidResult
	{
		// Delegates to the structure object that initialize created for the current document.
		mainObject.setUnitList(UnitList);
	}
}
