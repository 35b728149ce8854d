/*
 * Reads a DeleteListConsume request. Like the other request readers, it rebuilds a
 * __DeleteListConsume__ structure from the document and exposes the read values through its
 * getters. Here the arranger is built with its single-argument constructor and filled from
 * getContentNode() instead of the root element. A missing node is caught along with format errors.
 * setDocument is not final and initialize is public, so a subclass or caller can re-run the fill.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Implementaci&oacute;n del peticionario
 */
public class DeleteListConsumeRequestDOMImpl
	extends RequestDOMImp
	implements IDeleteListConsumeRequest 
{
	
	private __DeleteListConsume__ mainObject;


	public DeleteListConsumeRequestDOMImpl(Document doc) 
	{
		super(doc);
		initialize();
	}


	/**
	 * Not final here, unlike the sibling readers. An override that skips super.setDocument or
	 * initialize would leave mainObject tied to the old document.
	 */
	@Override
	public void setDocument(Document doc)
	{
		super.setDocument(doc);
		initialize();
	}
	
	
	/**
	 * A caller can invoke this directly to rebuild mainObject from the current document. Anything
	 * held by the previous structure is discarded.
	 */
	public void initialize() 
	{
		mainObject = new __DeleteListConsume__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
			// getContentNode() declares NodeNotFoundException. When it is thrown, or a value is
			// badly formatted, the constructor or setDocument fails with an unchecked
			// RuntimeException that keeps only the message.
			arranger.fillFromNode(getContentNode());
		} catch (NodeNotFoundException e) 
		{
			throw new RuntimeException(e.getMessage());
		} catch (InvalidValueFormatException e) 
		{
			throw new RuntimeException(e.getMessage());
		}
	}


	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}


	@Override
	public long getIdConsumo() throws InvalidRequest 
	{
		return mainObject.getIdConsumo();
	}


	@Override
	public long getIdConsumoMezcla() throws InvalidRequest 
	{
		return mainObject.getIdConsumoMezcla();
	}


	@Override
	public long getOlConsumo() throws InvalidRequest 
	{
		return mainObject.getOlConsumo();
	}


	@Override
	public long getAlmacen() throws InvalidRequest 
	{
		return mainObject.getAlmacen();
	}


	@Override
	public Date getFechaConsumo() throws InvalidRequest 
	{
		return mainObject.getFechaConsumo();
	}


	@Override
	public double getCantidad() throws InvalidRequest 
	{
		return mainObject.getCantidad();
	}


	@Override
	public long getElemAlmac() throws InvalidRequest 
	{
		return mainObject.getElemAlmac();
	}


	@Override
	public long getUnidad() throws InvalidRequest 
	{
		return mainObject.getUnidad();
	}


	@Override
	public String getTipoConsumo() throws InvalidRequest 
	{
		return mainObject.getTipoConsumo();
	}
	
}
