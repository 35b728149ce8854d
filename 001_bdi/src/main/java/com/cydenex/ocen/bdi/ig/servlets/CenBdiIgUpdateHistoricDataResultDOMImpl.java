/*
 * Builds the XML result document for the update-historic-data operation. Each construction or
 * setDocument call pairs a new __CenBdiIgUpdateHistoricData__ holder with a
 * StructureArrangerDOMImpl anchored at the root element. setGlobal stores the Global part through
 * that holder, and validateMandatoryFields checks the top-level structure against it.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgUpdateHistoricDataResultDOMImpl extends ResultDOMImpl implements ICenBdiIgUpdateHistoricDataResult
{
	private __CenBdiIgUpdateHistoricData__ mainObject;

	public CenBdiIgUpdateHistoricDataResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiIgUpdateHistoricDataResultDOMImpl( Document m_Doc) throws InvalidResult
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
		mainObject = new __CenBdiIgUpdateHistoricData__();
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, false, true);
		mainObject.writeArranger( sa);
		sa.setSourceNode( getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
			
	/**
	 * This method does no checking of its own; call validateMandatoryFields after it to check
	 * mandatory fields.
	 */
	public void setGlobal( ICenBdiIgUpdateHistoricDataResult.Global Global) throws InvalidResult
	{
		mainObject.setGlobal( Global);
	}
}
