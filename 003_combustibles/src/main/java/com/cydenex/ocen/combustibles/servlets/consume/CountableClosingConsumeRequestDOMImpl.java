/*
 * Reads a closing request document into a structure, attaches the caller's session to it, and
 * exposes seven lists plus company, plant, date and three calculation flags. initialize first
 * fills the structure from the root element and then copies the active session into it, and
 * setDocument repeats both steps. Each getter has an exists companion that turns a missing value
 * or an InvalidRequest into false, so callers can test optional parts without handling exceptions.
 * validateMandatoryFields checks the top-level structure through the arranger stored on it.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CountableClosingConsumeRequestDOMImpl extends RequestDOMImp implements ICountableClosingConsumeRequest
{
	/**
	 * Rebuilt with its session on every document change; the getters read from it.
	 */
	private ICountableClosingConsumeRequest.__CountableClosingConsume__ mainObject;
	
	public CountableClosingConsumeRequestDOMImpl (Document document)
	{
		super (document);
		initialize ();
	}
	
	
	public final void setDocument (Document oDocument)
	{
		super.setDocument (oDocument);
		initialize ();
	}
	
	
	private void initialize ()
	{
		mainObject = new ICountableClosingConsumeRequest.__CountableClosingConsume__();
		try
		{
			StructureArrangerDOMImpl oArrangerDOMImpl = new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(oArrangerDOMImpl);
			oArrangerDOMImpl.fillFromNode(this.getDocument().getDocumentElement());
			// Taken after filling, so a format error in the document stops initialization before
			// the session is read.
			Request.ActiveSession activeSession = this.getActiveSession ();
			// Copies eight session fields into a new Session object handed to the structure,
			// rather than passing the active session itself.
			mainObject.writeSession (new Session (activeSession.getUser (),activeSession.getCountry (),activeSession.getLanguage (),
									              activeSession.getProfile (),activeSession.getMethod (),activeSession.getSessionId (),
									              activeSession.getSessionAuthorityId (),activeSession.getIPAddress ()));
			return;
		}
		catch (InvalidValueFormatException op_exc)
		{
			// Unlike the simpler request classes, the whole exception is wrapped, so its cause and
			// stack trace are preserved.
			throw new RuntimeException(op_exc);
		}
		catch (InvalidRequest request_exc)
		{
			// getActiveSession can throw InvalidRequest; it is wrapped unchecked like the format
			// error.
			throw new RuntimeException(request_exc);
		}
	}
	
	
										
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
public ICountableClosingConsumeRequest.ConsumesNoAutList getConsumesNoAutList () throws InvalidRequest{return mainObject.getConsumesNoAutList();}
/**
 * Returns true only when the list is present; a null list or an InvalidRequest from the getter
 * both give false, so this never throws InvalidRequest.
 */
public boolean existsConsumesNoAutList ()
	{
		try
		{
			ICountableClosingConsumeRequest.ConsumesNoAutList list = this.getConsumesNoAutList ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public ICountableClosingConsumeRequest.ConsumesMixList getConsumesMixList () throws InvalidRequest{return mainObject.getConsumesMixList();}
/**
 * Same pattern as the other exists checks: false on null or on InvalidRequest.
 */
public boolean existsConsumesMixList ()
	{
		try
		{
			ICountableClosingConsumeRequest.ConsumesMixList list = this.getConsumesMixList ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public ICountableClosingConsumeRequest.ConsumesCCEEList getConsumesCCEEList () throws InvalidRequest{return mainObject.getConsumesCCEEList();}
public boolean existsConsumesCCEEList ()
	{
		try
		{
			ICountableClosingConsumeRequest.ConsumesCCEEList list = this.getConsumesCCEEList ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
/**
 * The spelling Dialy in these names must match the interface methods it implements.
 */
public ICountableClosingConsumeRequest.ConsumesNoAutListDialy getConsumesNoAutListDialy () throws InvalidRequest{return mainObject.getConsumesNoAutListDialy();}
public boolean existsConsumesNoAutListDialy ()
	{
		try
		{
			ICountableClosingConsumeRequest.ConsumesNoAutListDialy list = this.getConsumesNoAutListDialy ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public ICountableClosingConsumeRequest.DeliveriesList getDeliveriesList () throws InvalidRequest{return mainObject.getDeliveriesList();}
public boolean existsDeliveriesList ()
	{
		try
		{
			ICountableClosingConsumeRequest.DeliveriesList list = this.getDeliveriesList ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public ICountableClosingConsumeRequest.RepartosList getRepartosList () throws InvalidRequest{return mainObject.getRepartosList();}
public boolean existsRepartosList ()
	{
		try
		{
			ICountableClosingConsumeRequest.RepartosList list = this.getRepartosList ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public ICountableClosingConsumeRequest.DeliveriesDialyList getDeliveriesDialyList () throws InvalidRequest{return mainObject.getDeliveriesDialyList();}
/**
 * An empty but non-null list still counts as existing, since only null is tested.
 */
public boolean existsDeliveriesDialyList ()
	{
		try
		{
			ICountableClosingConsumeRequest.DeliveriesDialyList list = this.getDeliveriesDialyList ();
			return (list != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public Long getCodCentral () throws InvalidRequest{return mainObject.getCodCentral();}
/**
 * For scalars the test is also only for null, so a value of zero still reports true.
 */
public boolean existsCodCentral ()
	{
		try
		{
			Long value = this.getCodCentral ();
			return (value != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public Date getFecha () throws InvalidRequest{return mainObject.getFecha();}
/**
 * A Date that is present reports true whatever its value.
 */
public boolean existsFecha ()
	{
		try
		{
			Date value = this.getFecha ();
			return (value != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public Long getCodEmpresa () throws InvalidRequest{return mainObject.getCodEmpresa();}
public boolean existsCodEmpresa ()
	{
		try
		{
			Long value = this.getCodEmpresa ();
			return (value != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public Boolean getCalculateConsumes () throws InvalidRequest{return mainObject.getCalculateConsumes();}
/**
 * A Boolean flag that is present but false still reports true, because this checks presence, not
 * the flag's value.
 */
public boolean existsCalculateConsumes ()
	{
		try
		{
			Boolean value = this.getCalculateConsumes ();
			return (value != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public Boolean getCalculatePrecioMedio () throws InvalidRequest{return mainObject.getCalculatePrecioMedio();}
/**
 * As with the other flags, existsCalculatePrecioMedio answers whether the value was supplied; read
 * getCalculatePrecioMedio for the value itself.
 */
public boolean existsCalculatePrecioMedio ()
	{
		try
		{
			Boolean value = this.getCalculatePrecioMedio ();
			return (value != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
public Boolean getCalculateComprasConsumos () throws InvalidRequest{return mainObject.getCalculateComprasConsumos();}
/**
 * Last of the exists checks; like the others, it swallows InvalidRequest and returns false.
 */
public boolean existsCalculateComprasConsumos ()
	{
		try
		{
			Boolean value = this.getCalculateComprasConsumos ();
			return (value != null);
		}
		catch (InvalidRequest exc)
		{
			return false;
		}
	}
}
