/*
 * Builds the XML result document for the report operation. Each construction or setDocument call
 * pairs a new __CenBdiIgReportOns__ holder with a StructureArrangerDOMImpl anchored at the root
 * element. setListDocumentos stores the document list through that holder, and
 * validateMandatoryFields checks the top-level structure against it. A later setDocument discards
 * the list set before.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgReportOnsResultDOMImpl extends ResultDOMImpl implements ICenBdiIgReportOnsResult
{
	private __CenBdiIgReportOns__ mainObject;

	public CenBdiIgReportOnsResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	public CenBdiIgReportOnsResultDOMImpl( Document m_Doc) throws InvalidResult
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
		mainObject = new __CenBdiIgReportOns__();
		StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, false, true);
		mainObject.writeArranger( sa);
		sa.setSourceNode( getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
			
	/**
	 * Delegates straight to the holder with no check here; call validateMandatoryFields afterwards
	 * to check the structure.
	 */
	public void setListDocumentos( ICenBdiIgReportOnsResult.ListDocumentos ListDocumentos) throws InvalidResult
	{
		mainObject.setListDocumentos( ListDocumentos);
	}
}
