/*
 * Reads a request from an XML DOM document into a generated structure holding two nested
 * structures and two String fields. Both the constructor and setDocument run initialize, which
 * makes a new structure, binds a source-side arranger and fills it from the root element, so the
 * getters report only the latest document. GenerateBillResultDOMImpl writes its answer through the
 * same structure type.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateBillRequestDOMImpl extends RequestDOMImp implements IGenerateBillRequest 
{

	public GenerateBillRequestDOMImpl(Document document)
	{
		super(document);
		this.initialize();
	}

	/**
	 * Declared final so subclasses cannot skip the re-initialization that keeps mainObject in step
	 * with the document.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __GenerateBill__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true /* source */, false /* not target */);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} 
		catch(InvalidValueFormatException ex) 
		{
			throw new RuntimeException(ex.getMessage());
		}
	}

	private __GenerateBill__ mainObject;

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
	public com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IGenerateBillRequest.GenerateCommon getGenerateCommon() throws InvalidRequest {
		return mainObject.getGenerateCommon();
	}

	public com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IGenerateBillRequest.GeneratePrebillFuelServicesFree getGeneratePrebillFuelServicesFree() throws InvalidRequest {
		return mainObject.getGeneratePrebillFuelServicesFree();
	}

	public java.lang.String getTipoPago() throws InvalidRequest {
		return mainObject.getTipoPago();
	}

	public java.lang.String getTipoPrefacturaCompromiso() throws InvalidRequest {
		return mainObject.getTipoPrefacturaCompromiso();
	}

}
