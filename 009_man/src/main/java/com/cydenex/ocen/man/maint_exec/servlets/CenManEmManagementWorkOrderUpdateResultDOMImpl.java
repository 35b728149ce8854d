/*
 * Builds a typed result that holds a list of ManagementWorkOrderUpdate entries and is written into
 * an XML document. initialize, run by both constructors and by setDocument, creates a new
 * structure object and attaches an arranger whose source node is the document's root element. The
 * add and remove methods change the list held in that structure. validateMandatoryFields fetches
 * the arranger back from the structure to check the top-level structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmManagementWorkOrderUpdateResultDOMImpl extends ResultDOMImpl implements ICenManEmManagementWorkOrderUpdateResult
{
	private ICenManEmManagementWorkOrderUpdateResult.__CenManEmManagementWorkOrderUpdate__ mainObject;
	
	public CenManEmManagementWorkOrderUpdateResultDOMImpl()
		throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmManagementWorkOrderUpdateResultDOMImpl(Document doc)
		throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Entries added before this call belong to the discarded structure object, so they have to
		// be added again for the new document.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmManagementWorkOrderUpdateResult.__CenManEmManagementWorkOrderUpdate__();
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

	public void addManagementWorkOrderUpdate(ICenManEmManagementWorkOrderUpdateResult.ManagementWorkOrderUpdate oManagementWorkOrderUpdate) 
		throws InvalidResult
	{
		mainObject.addManagementWorkOrderUpdate(oManagementWorkOrderUpdate);
	}

	public void removeManagementWorkOrderUpdate(int i)
		throws InvalidResult
	{
		// Removal is by position and is handled entirely by the structure object; this class does
		// no bounds check of its own.
		mainObject.removeManagementWorkOrderUpdate(i);
	}
}
