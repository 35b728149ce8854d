/*
 * Reads a request that carries one header and a repeated technical-characteristic entry.
 * initialize creates mainObject, binds a StructureArrangerDOMImpl built with the flags true,false,
 * and fills it from the root element. The entries are reached through a count getter plus an
 * indexed getter. setDocument reparses a new document the same way.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public class CenBdiSetElmntTechChrtcsInRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ICenBdiSetElmntTechChrtcsInRequest {

	private com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsInRequest.__CenBdiSetElmntTechChrtcsIn__ mainObject;	
	
	/**
	 * initialize reads the root element, so super(document) must run first.
	 */
	public CenBdiSetElmntTechChrtcsInRequestDOMImpl(org.w3c.dom.Document document) {
		super(document); //this will set the document
		//and then initialize
		initialize ();
	}
	
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document); //this will set the document
		//initialize the main object
		initialize ();
	}
	
	private void initialize () {
		this.mainObject = new com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsInRequest.__CenBdiSetElmntTechChrtcsIn__ ();
		
		// A format error during filling is rethrown unchecked with only its message.
		try {
			isf.servlets.StructureArrangerDOMImpl arranger =  new isf.servlets.StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (isf.servlets.InvalidValueFormatException e) {
			throw new java.lang.RuntimeException (e.getMessage());
		}
	}	 

	/**
	 * Runs the top-level check on the arranger that initialize filled.
	 */
	public void validateMandatoryFields () throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}	


	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsInRequest.ElmntTypeHeaderSet getElmntTypeHeaderSet ()  throws isf.servlets.InvalidRequest {
		return mainObject.getElmntTypeHeaderSet();
	}


	/**
	 * Pair this with getTechCharDataSet(int) to walk the repeated entries. Both delegate to the
	 * same mainObject.
	 */
	public int getTechCharDataSetCount ()  throws isf.servlets.InvalidRequest {
		return mainObject.getTechCharDataSetCount();
	}

	/**
	 * Index handling and any range check are left to mainObject.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiSetElmntTechChrtcsInRequest.TechCharDataSet getTechCharDataSet (int aInt)  throws isf.servlets.InvalidRequest {
		return  mainObject.getTechCharDataSet(aInt);
	}

}
