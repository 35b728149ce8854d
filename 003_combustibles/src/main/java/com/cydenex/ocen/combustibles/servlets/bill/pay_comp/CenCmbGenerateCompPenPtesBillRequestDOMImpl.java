/*
 * Reads a request with five Long fields from an XML DOM document into a generated structure, which
 * the getters return without change. Construction and setDocument run the same initialize: a new
 * structure, a source-side arranger and an immediate fill from the root element.
 * CenCmbGenerateCompPenPtesBillResultDOMImpl uses the same structure type to write back a count.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbGenerateCompPenPtesBillRequestDOMImpl extends RequestDOMImp implements ICenCmbGenerateCompPenPtesBillRequest 
{

	public CenCmbGenerateCompPenPtesBillRequestDOMImpl(Document document)
	{
		super(document);
		this.initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenCmbGenerateCompPenPtesBill__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true /* source */, false /* not target */);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} 
		catch(InvalidValueFormatException ex) 
		{
			// The checked format error is converted to an unchecked one because neither the
			// constructor nor setDocument declares it, and only its message is passed on.
			throw new RuntimeException(ex.getMessage());
		}
	}

	private __CenCmbGenerateCompPenPtesBill__ mainObject;

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	
	public java.lang.Long getNContratosComb() throws InvalidRequest {
		return mainObject.getNContratosComb();
	}

	public java.lang.Long getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}

	public java.lang.Long getNConcepto() throws InvalidRequest {
		return mainObject.getNConcepto();
	}

	public java.lang.Long getIsComprOrPrefact() throws InvalidRequest {
		return mainObject.getIsComprOrPrefact();
	}

	public java.lang.Long getCodEmpresa() throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}

}
