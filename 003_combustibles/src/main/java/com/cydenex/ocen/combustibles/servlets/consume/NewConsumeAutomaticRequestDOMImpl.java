/*
 * Reads a new-automatic-consumption request out of an XML DOM document and returns its fields
 * through typed getters. The constructor and setDocument both run initialize, which builds a fresh
 * __NewConsumeAutomatic__, binds a StructureArrangerDOMImpl to it and fills it from the document's
 * root element. Every getter then returns the value held by that object, and
 * validateMandatoryFields checks the filled structure through the arranger it gets back from the
 * same object.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewConsumeAutomaticRequestDOMImpl extends RequestDOMImp implements INewConsumeAutomaticRequest {


	/**
	 * Parsing happens here, so a malformed field value makes construction throw an unchecked
	 * RuntimeException.
	 */
	public NewConsumeAutomaticRequestDOMImpl( Document document ) {
		super(document);
		initialize();
	}
	
	
	/**
	 * Calls super first because initialize reads getDocument(). Without the re-run, the getters
	 * would keep returning the previous document's values.
	 */
	public final void setDocument(Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}
	

	/**
	 * Assigned only in initialize, and replaced wholesale each time it runs.
	 */
	private __NewConsumeAutomatic__ mainObject;
	
	private void initialize() {
		mainObject = new __NewConsumeAutomatic__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Reads from the root element itself, not from a child content node.
			arranger.fillFromNode( getDocument().getDocumentElement() );
		} catch( InvalidValueFormatException ex ) {
			throw new RuntimeException( ex.getMessage() );
		}
	}




	/**
	 * The cast holds because initialize is the only place an arranger is written into mainObject,
	 * and it always writes a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ConsumesList getConsumesList()
		throws InvalidRequest
	{
		return mainObject.getConsumesList();
	}
	public ParametersList getParametersList()
		throws InvalidRequest
	{
		return mainObject.getParametersList();
	}
	public Long getCodGrupo()
		throws InvalidRequest
	{
		return mainObject.getCodGrupo();
	}
	public Long getCodElemAlmacSimple()
		throws InvalidRequest
	{
		return mainObject.getCodElemAlmacSimple();
	}
	public Long getCodTipoCombustible()
		throws InvalidRequest
	{
		return mainObject.getCodTipoCombustible();
	}
	public Long getCodSubtipoCombustible()
		throws InvalidRequest
	{
		return mainObject.getCodSubtipoCombustible();
	}
	public Long getNivelAgregacion()
		throws InvalidRequest
	{
		return mainObject.getNivelAgregacion();
	}
	public Long getCodEmpresa()
		throws InvalidRequest
	{
		return mainObject.getCodEmpresa();
	}
	public String getCodTermEn()
		throws InvalidRequest
	{
		return mainObject.getCodTermEn();
	}
	public String getCriterioCalidadConsumoSimple()
		throws InvalidRequest
	{
		return mainObject.getCriterioCalidadConsumoSimple();
	}
	public Long getAutomatico()
		throws InvalidRequest
	{
		return mainObject.getAutomatico();
	}
	public String getCodFuncional()
		throws InvalidRequest
	{
		return mainObject.getCodFuncional();
	}

}
