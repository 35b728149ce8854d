/*
 * Reads an alarms request document into a structure and exposes its consumes list through
 * getConsumesList. initialize builds a new structure, registers an arranger and fills it from the
 * root element whenever a document is set. validateMandatoryFields checks the top-level structure
 * through that arranger.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ConsumesAlarmsRequestDOMImpl extends RequestDOMImp implements IConsumesAlarmsRequest
{
	private IConsumesAlarmsRequest.__ConsumesAlarms__ mainObject;
	
	public ConsumesAlarmsRequestDOMImpl (Document document)
	{
		super (document);
		initialize ();
	}
	
	
	public final void setDocument (Document oDocument)
	{
		super.setDocument (oDocument);
		// Re-reading is needed so the list matches the newly set document.
		initialize ();
	}
	
	
	private void initialize ()
	{
		mainObject = new IConsumesAlarmsRequest.__ConsumesAlarms__();
		try
		{
			StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(oArrangerDOMImpl);
			oArrangerDOMImpl.fillFromNode(this.getDocument().getDocumentElement());
			return;
		}
		catch (InvalidValueFormatException op_exc)
		{
			// Converts the checked format error into an unchecked one, keeping only the message.
			throw new RuntimeException(op_exc.getMessage());
		}
	}
	
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
public IConsumesAlarmsRequest.ConsumesList getConsumesList () throws InvalidRequest{return mainObject.getConsumesList();}
}
