/*
 * Reads a CenBdmValidationCodesUpdate request from a DOM document into a typed structure, using
 * the StructureArrangerDOMImpl3 arranger. initialize, run by the constructor and by setDocument,
 * creates the structure and fills it from the root element. getGlobal returns the parsed Global,
 * and existsGlobal reports whether one can be read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmValidationCodesUpdateRequestDOMImpl extends RequestDOMImp implements ICenBdmValidationCodesUpdateRequest
{
	private ICenBdmValidationCodesUpdateRequest.__CenBdmValidationCodesUpdate__	mainObject;

	
	/**
	 * Create new instance to handle <b>CenBdmValidationCodesUpdate</b> DOM structures
	 */
	public CenBdmValidationCodesUpdateRequestDOMImpl (Document newDocument)
	{
		super(newDocument);
		initialize();
	}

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
		mainObject= new ICenBdmValidationCodesUpdateRequest.__CenBdmValidationCodesUpdate__();
		
		try
		{
			// Subclass of StructureArrangerDOMImpl, so the cast in validateMandatoryFields stays
			// valid.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ivfex)
		{
			// Only the message survives the wrap into an unchecked exception.
			throw new RuntimeException(ivfex.getMessage());
		}
	}

	public Global getGlobal()throws InvalidRequest {
		return mainObject.getGlobal();
	}

	/**
	 * A null Global and an InvalidRequest thrown by getGlobal both give false.
	 */
	public boolean existsGlobal (){
		try_catched:
		{
			try
			{
				return getGlobal()!=null;
			}
			catch (InvalidRequest ex)
			{
				break try_catched;
			}
		}
		
		return false;
	}
}
