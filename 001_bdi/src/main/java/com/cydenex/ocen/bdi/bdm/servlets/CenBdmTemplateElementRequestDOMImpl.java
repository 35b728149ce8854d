/*
 * Reads an incoming CenBdmTemplateElement request from a DOM document into a typed structure and
 * serves its fields through plain getters. The constructor and setDocument both call initialize,
 * which creates the structure, attaches an arranger and fills it from the document's root element.
 * Each getter simply forwards to that structure, so the values reflect the document most recently
 * set.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmTemplateElementRequestDOMImpl extends RequestDOMImp implements ICenBdmTemplateElementRequest
{
	/**
	 * Holds the values parsed from the current document; replaced whenever initialize runs.
	 */
	private ICenBdmTemplateElementRequest.__CenBdmTemplateElement__	mainObject;

	
	/**
	 * Create new instance to handle <b>CenBdmTemplateElement</b> DOM structures
	 */
	public CenBdmTemplateElementRequestDOMImpl (Document newDocument)
	{
		super(newDocument);
		initialize();
	}

	/**
	 * Re-parses from the new document's root element, so getters afterwards return the new
	 * document's values.
	 */
	public final void setDocument (Document newDocument)
	{
		super.setDocument(newDocument);
		initialize();
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private void initialize()
	{
		mainObject= new ICenBdmTemplateElementRequest.__CenBdmTemplateElement__();
		
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			
			// Parsing happens here, so a badly formatted value surfaces at construction or
			// setDocument time rather than when a getter is called.
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ivfex)
		{
			// Rethrown unchecked because neither the constructor nor setDocument declares the
			// checked exception; only the message is kept, not the original exception as cause.
			throw new RuntimeException(ivfex.getMessage());
		}
	}

	/**
	 * Each getter forwards to the parsed structure and passes on any InvalidRequest it raises.
	 */
	public Long getIdPlantilla()throws InvalidRequest {
		return mainObject.getIdPlantilla();
	}

	public String getCodigo()throws InvalidRequest {
		return mainObject.getCodigo();
	}

	public String getTipoPlantilla()throws InvalidRequest {
		return mainObject.getTipoPlantilla();
	}

	public String getTipoElemento()throws InvalidRequest {
		return mainObject.getTipoElemento();
	}

	public String getTipoGrafico()throws InvalidRequest {
		return mainObject.getTipoGrafico();
	}

	public String getConfigPlantilla()throws InvalidRequest {
		return mainObject.getConfigPlantilla();
	}

	public Long getOptimistLock()throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

	public String getTipoAccion()throws InvalidRequest {
		return mainObject.getTipoAccion();
	}
}
