/*
 * Collects measurement lists for a read-observations response. initialize creates an empty
 * structure object and attaches its arranger to the document root through setSourceNode rather
 * than filling it from the root. addListMeasurements and removeListMeasurements both change that
 * one mainObject. Because setDocument rebuilds mainObject, entries added earlier do not carry over
 * to a new document.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiGenericReadObservationsResultDOMImpl
	extends ResultDOMImpl
	implements ICenEmiGenericReadObservationsResult {
						
	private ICenEmiGenericReadObservationsResult.__CenEmiGenericReadObservations__ mainObject;
						
	public CenEmiGenericReadObservationsResultDOMImpl () throws InvalidResult
	{
		// Relies on the superclass default construction leaving a document for initialize to read
		// its root element from.
		initialize ();
	}
						
	public CenEmiGenericReadObservationsResultDOMImpl (Document doc) throws InvalidResult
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
		mainObject = new ICenEmiGenericReadObservationsResult.__CenEmiGenericReadObservations__();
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
		arranger.validateTopMostStruct ();
	}
									
	public void addListMeasurements (ICenEmiGenericReadObservationsResult.ListMeasurements val) throws InvalidResult
	{
		// Each call appends another ListMeasurements entry, so repeated calls build a list of
		// several entries rather than replacing one.
		mainObject.addListMeasurements (val);
	}
												
	public void removeListMeasurements (int index) throws InvalidResult
	{
		// The index refers to entries added through addListMeasurements on the current mainObject.
		mainObject.removeListMeasurements (index);
	}
												
}
