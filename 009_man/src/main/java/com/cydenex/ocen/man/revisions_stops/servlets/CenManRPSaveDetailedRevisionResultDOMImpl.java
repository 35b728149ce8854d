/*
 * Builds the DOM-backed result for saving a detailed revision, carrying the level list, revision
 * id and revision lock value. initialize pairs a new holder with a write-mode arranger bound to
 * the document's root element, and validateMandatoryFields later retrieves that arranger from the
 * holder to check the top-level structure. Setters should therefore be called before validation,
 * and after any setDocument call, because that call replaces the holder.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM based implementation of the Result interface
 */
public class CenManRPSaveDetailedRevisionResultDOMImpl extends ResultDOMImpl implements ICenManRPSaveDetailedRevisionResult {
	
	private ICenManRPSaveDetailedRevisionResult.__CenManRPSaveDetailedRevision__ mainObject;
	
	public CenManRPSaveDetailedRevisionResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public CenManRPSaveDetailedRevisionResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	/**
	 * Final so subclasses cannot skip the re-initialization that rebinds the arranger to the new
	 * root element.
	 */
	public final void setDocument(Document document){
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new  ICenManRPSaveDetailedRevisionResult.__CenManRPSaveDetailedRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// Initialize de arranger "writers" needed to set the mandatory fields
		mainObject.writeArranger(arranger);
		// Binding to the root element rather than filling from it is what separates this result
		// from the request classes, which read their values from the node.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	
///////// implementation of ICenManRPSaveDetailedRevisionResult //////////

	public void setLevelList(ICenManRPSaveDetailedRevisionResult.LevelList Level_list) throws InvalidResult{
		mainObject.setLevelList(Level_list);		
	}

	public void setIdRevision(Long Id_Revision) throws InvalidResult{
		mainObject.setIdRevision(Id_Revision);		
	}

	public void setRevOptimistLock(Long Rev_Optimist_Lock) throws InvalidResult{
		mainObject.setRevOptimistLock(Rev_Optimist_Lock);		
	}
	
}
