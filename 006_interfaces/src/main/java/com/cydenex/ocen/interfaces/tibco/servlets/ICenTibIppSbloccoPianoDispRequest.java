/*
 * Describes the layout of a request that carries one SbloccoPianoDisp block, and reads that
 * block's fields. The outer structure registers a single SbloccoPianoDisp definition and returns
 * its first instance. SbloccoPianoDisp registers three simple fields, and each getter reads the
 * base index recorded by the constructor plus a fixed offset. Reading FecHorAct depends on state
 * shared per thread: the conversion takes the user id from the session in SESSION, so that session
 * must hold a user before the getter runs, for example one stored through writeSession. The exists
 * methods turn an InvalidRequest from their getter into false.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenTibIppSbloccoPianoDispRequest extends Request, IValidable
{
	public SbloccoPianoDisp getSbloccoPianoDisp() throws InvalidRequest;
	public boolean existsSbloccoPianoDisp();
	
	/**
	 * Outer structure that owns the single SbloccoPianoDisp definition and the per-thread session
	 * that FecHorAct reads.
	 */
	public static class __CenTibIppSbloccoPianoDisp__ extends ExchangeStructure3
	{
		/**
		 * Per-thread session. FecHorAct conversion reads the user from the one of its thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
									  {
										  protected Session initialValue()
										  {
											  // A thread that reads SESSION before calling
											  // writeSession gets its own new Session from here,
											  // never one shared with other threads.
											  return new Session();
										  }
									  };
		
		/**
		 * Position returned by appendComplexDefinitions for the SbloccoPianoDisp definition;
		 * getSbloccoPianoDisp reads it at offset 0.
		 */
		private int
			nInitialComplexDefinition;
		
		protected __CenTibIppSbloccoPianoDisp__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure[] complexDefinitions =
			{
				new SbloccoPianoDisp()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		
		public __CenTibIppSbloccoPianoDisp__()
		{
			this("CenTibIppSbloccoPianoDisp", false, false);
			// Only the no-argument constructor installs an arranger; the protected constructor
			// leaves that to its caller.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(Session session)
		{
			// Sets the session of the calling thread only.
			SESSION.set(session);
		}
		
		Session readSession()
		{
			return SESSION.get();
		}

		public SbloccoPianoDisp getSbloccoPianoDisp() throws InvalidRequest
		{
			// Reads instance 0 only, because the child is declared with bRepeatable false.
			return (SbloccoPianoDisp) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsSbloccoPianoDisp()
		{
			try
			{
				// A null block and an InvalidRequest both give false, so the result cannot tell
				// them apart.
				return (getSbloccoPianoDisp() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
	
	public static class SbloccoPianoDisp extends ExchangeStructure3
	{
		private int
			nInitialSimpleDefinition;
			
		protected SbloccoPianoDisp(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			ExchangeVariable[] simpleDefinitions =
			{
		    	new ExchangeVariable_String("CodCentral", "", true),
		    	new ExchangeVariable_Long("Plan", "", true),
		    	new ExchangeVariable_DateTime("FecHorAct", "", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		
		public SbloccoPianoDisp()
		{
			this("SbloccoPianoDisp", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public String getCodCentral() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsCodCentral()
		{
			try
			{
				return (getCodCentral() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public Long getPlan() throws InvalidRequest
		{
			// Reads a boxed Long at offset 1; existsPlan treats null as absent.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsPlan()
		{
			try
			{
				return (getPlan() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
		
		public Date getFecHorAct() throws InvalidRequest
		{
			// Converts the received date to server time for the user held in this thread's SESSION.
			// That session must already hold a user here. existsFecHorAct catches only
			// InvalidRequest, so other failures from this call still propagate.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenTibIppSbloccoPianoDisp__.SESSION.get().getUser().getId());
		}

		public boolean existsFecHorAct()
		{
			try
			{
				return (getFecHorAct() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
}
