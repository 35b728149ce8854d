/*
 * Reads a calendar and shift relation request from XML. initialize fills an inner structure from
 * the root element and then copies the active session into it. Each getter reads straight from
 * that structure. The exists methods call the matching getter and turn its outcome into a boolean.
 * The constructor and setDocument both run initialize, so a new document always replaces the
 * parsed data.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiRelaCalendarTurnosRequestDOMImpl extends RequestDOMImp implements ICenBdiRelaCalendarTurnosRequest
{
	private ICenBdiRelaCalendarTurnosRequest.__CenBdiRelaCalendarTurnos__ mainObject;

	public CenBdiRelaCalendarTurnosRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		try
		{
			mainObject = new ICenBdiRelaCalendarTurnosRequest.__CenBdiRelaCalendarTurnos__();
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// Runs only after the fields are filled. The base request's active session is copied
			// field by field into a new Session for the structure.
			Request.ActiveSession activeSession = this.getActiveSession();
			mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(),
					activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(),
					activeSession.getIPAddress()));
		}
		catch (InvalidValueFormatException ivfe)
		{
			// Both checked failures, a format error or an InvalidRequest from getActiveSession,
			// are rethrown as RuntimeException with the original as the cause. A bad document
			// therefore makes construction or setDocument fail.
			throw new RuntimeException(ivfe);
		}
		catch (InvalidRequest ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdiRelaCalendarTurnosRequest.TurnoNodoList getTurnoNodoList() throws InvalidRequest
	{
		return mainObject.getTurnoNodoList();
	}

	/**
	 * For object values, present means the getter returned something that is not null and did not
	 * throw InvalidRequest. The same rule holds for the id and both dates below.
	 */
	@Override
	public boolean existsTurnoNodoList()
	{
		try
		{
			return (this.getTurnoNodoList() != null);
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

	@Override
	public String getIdSecuencial() throws InvalidRequest
	{
		return mainObject.getIdSecuencial();
	}

	@Override
	public boolean existsIdSecuencial()
	{
		try
		{
			return (this.getIdSecuencial() != null);
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

	@Override
	public Date getFechaInicio() throws InvalidRequest
	{
		return mainObject.getFechaInicio();
	}

	@Override
	public boolean existsFechaInicio()
	{
		try
		{
			return (this.getFechaInicio() != null);
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

	@Override
	public Date getFechaFin() throws InvalidRequest
	{
		return mainObject.getFechaFin();
	}

	@Override
	public boolean existsFechaFin()
	{
		try
		{
			return (this.getFechaFin() != null);
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

	/**
	 * The long getters return primitives that cannot be null, so their exists methods treat any
	 * successful call as present.
	 */
	@Override
	public long getCodTipoEntidad() throws InvalidRequest
	{
		return mainObject.getCodTipoEntidad();
	}

	/**
	 * True whenever the getter does not throw. For example, a type code read as 0 still gives
	 * true; only an InvalidRequest gives false.
	 */
	@Override
	public boolean existsCodTipoEntidad()
	{
		try
		{
			this.getCodTipoEntidad();
			return true;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

	@Override
	public long getDesglose() throws InvalidRequest
	{
		return mainObject.getDesglose();
	}

	/**
	 * Same rule as existsCodTipoEntidad: a value of zero still counts as present.
	 */
	@Override
	public boolean existsDesglose()
	{
		try
		{
			this.getDesglose();
			return true;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

	@Override
	public long getIndTurnoNodo() throws InvalidRequest
	{
		return mainObject.getIndTurnoNodo();
	}

	/**
	 * Same rule as existsCodTipoEntidad: only an InvalidRequest from the getter makes this false.
	 */
	@Override
	public boolean existsIndTurnoNodo()
	{
		try
		{
			this.getIndTurnoNodo();
			return true;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}

}
