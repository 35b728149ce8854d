/*
 * Builds a response whose one section, Salida, is set through setSalida. initialize creates an
 * empty structure object and attaches its arranger to the document's root element with
 * setSourceNode. Because setDocument calls initialize again, a Salida set before switching
 * documents is discarded.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiResetSharedResultDOMImpl
	extends ResultDOMImpl
	implements ICenEmiResetSharedResult {
						
	private ICenEmiResetSharedResult.__CenEmiResetShared__ mainObject;
						
	public CenEmiResetSharedResultDOMImpl () throws InvalidResult
	{
		// initialize reads getDocument().getDocumentElement(), so the superclass default
		// construction must already have provided a document.
		initialize ();
	}
						
	public CenEmiResetSharedResultDOMImpl (Document doc) throws InvalidResult
	{
		super (doc);
		initialize ();
	}
									
	public final void setDocument (Document doc)
	{
		super.setDocument (doc);
		initialize ();
	}
	
	private void initialize ()
	{
		mainObject = new ICenEmiResetSharedResult.__CenEmiResetShared__();
		StructureArrangerDOMImpl arranger =
			new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger (arranger);
		arranger.setSourceNode (getDocument().getDocumentElement());
	}
									
	public void validateMandatoryFields ()
		throws MissingMandatoryFieldException,InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger =
			(StructureArrangerDOMImpl)mainObject.readArranger ();
		// Checks required fields on the current mainObject. A response built without calling
		// setSalida can fail here.
		arranger.validateTopMostStruct ();
	}
									
	public void setSalida (ICenEmiResetSharedResult.Salida val) throws InvalidResult
	{
		mainObject.setSalida (val);
	}
												
}
