/*
 * Builds the XML result document for the obtain-measures-in-source operation. Each construction or
 * setDocument call pairs a new __CenBdiIgObtainMeasuresInSource__ holder with a
 * StructureArrangerDOMImpl whose source node is the document's root element. Values passed to
 * setData are stored through that holder. validateMandatoryFields checks the top-level structure
 * only when it is called.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgObtainMeasuresInSourceResultDOMImpl extends ResultDOMImpl implements ICenBdiIgObtainMeasuresInSourceResult
{
	private __CenBdiIgObtainMeasuresInSource__ mainObject;

	public CenBdiIgObtainMeasuresInSourceResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiIgObtainMeasuresInSourceResultDOMImpl( Document m_Doc) throws InvalidResult
	{
		super( m_Doc);
		initialize();
	}

	public final void setDocument( Document document) 
	{
		super.setDocument( document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiIgObtainMeasuresInSource__();
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, false, true);
		mainObject.writeArranger( sa);
		// The root element is attached with setSourceNode here, rather than read with fillFromNode
		// as the request classes do.
		sa.setSourceNode( getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
			
	public void setData( ICenBdiIgObtainMeasuresInSourceResult.Data Data) throws InvalidResult
	{
		mainObject.setData( Data);
	}
}
