/*
 * Exposes a rebill management request parsed from a DOM Document. The flow matches the other
 * request wrappers: construction or setDocument calls initialize, which builds a new
 * __RebillManagement__ structure and fills it from the root element through a DOM arranger. The
 * getters forward seven values to that structure: a tipoFacturaList plus the functionName,
 * sepDecimal, fechaInicio, fechaFin, conversacion and codEstado strings. Each exists method calls
 * its getter and returns false on null or on InvalidRequest.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class RebillManagementRequestDOMImpl extends isf.servlets.RequestDOMImp implements IRebillManagementRequest
{
	private IRebillManagementRequest.__RebillManagement__ mainObject;

	public RebillManagementRequestDOMImpl(Document document)
	{
		super(document);

		initialize();
	}

	public final void setDocument(Document document)
	{
		// Storing the document before initialize runs makes the rebuilt structure read the new
		// root element.
		super.setDocument(document);

		initialize();
	}

	private void initialize()
	{
		mainObject = new IRebillManagementRequest.__RebillManagement__();

		try
		{
			// Arranger flags true, false, the same as the other request wrappers.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(isf.servlets.InvalidValueFormatException ex)
		{
			// Parse-format errors surface as an unchecked exception that keeps only the message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Mandatory-field checks run only when this is called; initialize fills the structure without
	 * checking them.
	 */
	@Override
	public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}


	public TipoFacturaList getTipoFacturaList() throws isf.servlets.InvalidRequest
	{
		// Returns the list structure read from the document.
		return mainObject.getTipoFacturaList();
	}

	public boolean existsTipoFacturaList()
	{
		try
		{
			// Missing list and read failure both give false.
			if ( getTipoFacturaList() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


	public String getFunctionName() throws isf.servlets.InvalidRequest
	{
		return mainObject.getFunctionName();
	}

	public boolean existsFunctionName()
	{
		try
		{
			if ( getFunctionName() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


	public String getSepDecimal() throws isf.servlets.InvalidRequest
	{
		// sepDecimal is returned as read, as a string.
		return mainObject.getSepDecimal();
	}

	public boolean existsSepDecimal()
	{
		try
		{
			if ( getSepDecimal() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


	public String getFechaInicio() throws isf.servlets.InvalidRequest
	{
		// fechaInicio and fechaFin below are returned as strings and are not parsed here.
		return mainObject.getFechaInicio();
	}

	public boolean existsFechaInicio()
	{
		try
		{
			if ( getFechaInicio() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


	public String getFechaFin() throws isf.servlets.InvalidRequest
	{
		return mainObject.getFechaFin();
	}

	public boolean existsFechaFin()
	{
		try
		{
			if ( getFechaFin() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


	public String getConversacion() throws isf.servlets.InvalidRequest
	{
		// Forwards conversacion from the nested structure.
		return mainObject.getConversacion();
	}

	public boolean existsConversacion()
	{
		try
		{
			if ( getConversacion() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


	public String getCodEstado() throws isf.servlets.InvalidRequest
	{
		return mainObject.getCodEstado();
	}

	public boolean existsCodEstado()
	{
		try
		{
			// Same null-or-exception rule as the other exists methods.
			if ( getCodEstado() != null ) return true; else return false;
		}
		catch(isf.servlets.InvalidRequest ex)
		{
			return false;
		}
	}


}
