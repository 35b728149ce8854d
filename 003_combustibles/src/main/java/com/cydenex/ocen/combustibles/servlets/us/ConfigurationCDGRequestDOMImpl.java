/*
 * Binds a CDG configuration request to a DOM Document, rebuilding its __ConfigurationCDG__
 * structure from the root element at construction and at each setDocument. Its single getter
 * returns the ListConfiguration read from that structure.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public
class ConfigurationCDGRequestDOMImpl
	extends RequestDOMImp
	implements IConfigurationCDGRequest
{
	private IConfigurationCDGRequest.__ConfigurationCDG__ mainObject;
	
	public
	ConfigurationCDGRequestDOMImpl(Document doc)
	{
		super(doc);
		this.initialize();
	}
	
	@Override
	public
	final void setDocument(Document doc)
	{
		super.setDocument(doc);
		this.initialize();
	}
	
	private 
	void initialize()
	{
		// A new structure for each document drops any values parsed from the previous one.
		this.mainObject=new IConfigurationCDGRequest.__ConfigurationCDG__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(this.mainObject,true,false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// The unchecked rethrow keeps only the message of the format error.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ListConfiguration getListConfiguration() throws InvalidRequest 
	{
		return this.mainObject.getListConfiguration();
	}
}
