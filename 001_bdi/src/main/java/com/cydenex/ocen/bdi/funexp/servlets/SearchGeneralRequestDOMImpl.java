/*
 * Binds a general-search request to a parsed XML DOM document. It builds a __SearchGeneral__
 * structure, replaces its default arranger with a DOM arranger, fills it from the root element,
 * and forwards every request getter to that structure. Setting a new document discards the
 * previous structure and parses again.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

public class SearchGeneralRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements ISearchGeneralRequest
{
	public SearchGeneralRequestDOMImpl(org.w3c.dom.Document doc)
	{
		super(doc);
		initialize();
	}

	/**
	 * Final so every document change re-runs initialize.
	 */
	public final void setDocument(org.w3c.dom.Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __SearchGeneral__();
		try {
			// writeArranger must precede fillFromNode so the root element's values fill
			// mainObject; an InvalidValueFormatException becomes an unchecked exception holding
			// only its message.
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (isf.servlets.InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Assumes the arranger set in initialize is still attached, since it is cast to
	 * StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields()
		throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private __SearchGeneral__ mainObject;

	public DataRef getDataRef() throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataRef();
	}
	/**
	 * Count of DataGeneral instances; valid indices for getDataGeneral run from 0 to count minus
	 * 1.
	 */
	public int getDataGeneralCount() throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataGeneralCount();
	}
	public DataGeneral getDataGeneral(int index) throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataGeneral(index);
	}
	public int getDataTechnicalCount() throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataTechnicalCount();
	}
	public DataTechnical getDataTechnical(int index) throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataTechnical(index);
	}
}
