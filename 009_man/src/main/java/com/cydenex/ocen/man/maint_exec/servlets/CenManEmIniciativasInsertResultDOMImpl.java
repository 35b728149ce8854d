/*
 * Builds a typed result that is written into an XML document. Both constructors and setDocument
 * run initialize, which creates a new structure object and attaches an arranger whose source node
 * is the document's root element. setGlobal stores the global block in that structure.
 * validateMandatoryFields fetches the arranger back from the structure to check the top-level
 * structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmIniciativasInsertResultDOMImpl extends ResultDOMImpl implements ICenManEmIniciativasInsertResult
{
	private ICenManEmIniciativasInsertResult.__CenManEmIniciativasInsert__ mainObject;
	
	public CenManEmIniciativasInsertResultDOMImpl()
		throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenManEmIniciativasInsertResultDOMImpl(Document doc)
		throws InvalidResult
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// initialize replaces mainObject, so anything set before this call is dropped and
		// setGlobal has to be called again after the document changes.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmIniciativasInsertResult.__CenManEmIniciativasInsert__();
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
	
	public void setGlobal(
			ICenManEmIniciativasInsertResult.Global Global) 
		throws InvalidResult
	{
		mainObject.setGlobal(Global);
	}
	
}
