/*
 * Reads a request whose root holds one GeodeNotificaBloccoNE block with three String fields and
 * two date-time fields. Every getter has an exists twin that turns InvalidRequest into false and
 * otherwise tests the result for null. The date getters convert the raw value to a server date
 * through CenBdiTimeZoneHelper. The conversion is keyed by the user id of the Session held in the
 * root class's thread-local SESSION. That is why writeSession has to run on the reading thread
 * before those getters are called.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibGeodeNotificaBloccoNERequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public GeodeNotificaBloccoNE getGeodeNotificaBloccoNE() throws isf.servlets.InvalidRequest;

	public boolean existsGeodeNotificaBloccoNE();

	static class __CenTibGeodeNotificaBloccoNE__ extends isf.servlets.ExchangeStructure3
	{
	
		private int nInitialComplexDefinition;
		/**
		 * Per-thread Session: writeSession sets the one of the calling thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){ protected Session initialValue() { return new Session(); }};

		protected __CenTibGeodeNotificaBloccoNE__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = {new com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeNotificaBloccoNERequest.GeodeNotificaBloccoNE()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * SESSION is static, so every instance on this thread shares it. The value stays on the
		 * thread until it is set again, because nothing in this file removes it.
		 */
		void writeSession(Session session) { SESSION.set(session); }
		/**
		 * If writeSession was never called on this thread, this returns the fresh Session from
		 * initialValue.
		 */
		Session readSession() { return SESSION.get(); }

		public __CenTibGeodeNotificaBloccoNE__()
		{
			this("CenTibGeodeNotificaBloccoNE", false, false);
			// The arranger is set after the block definition is registered, and only by this
			// public constructor.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public GeodeNotificaBloccoNE getGeodeNotificaBloccoNE() throws isf.servlets.InvalidRequest
		{
			return (GeodeNotificaBloccoNE)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsGeodeNotificaBloccoNE()
		{
			try
			{
				// Only InvalidRequest maps to false. Any other exception from the read propagates.
				return getGeodeNotificaBloccoNE() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

	}

	static class GeodeNotificaBloccoNE extends isf.servlets.ExchangeStructure3
	{

		private int nInitialSimpleDefinition;

		protected GeodeNotificaBloccoNE(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Getter offsets depend on this order: TipOperacion is at +0, FecOperacion at +1,
			// FecTransaccion at +2, IdMsg at +3 and CodExito at +4.
			isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_String("TipOperacion", ""), new isf.servlets.ExchangeVariable_DateTime("FecOperacion", ""), new isf.servlets.ExchangeVariable_DateTime("FecTransaccion", ""), new isf.servlets.ExchangeVariable_String("IdMsg", ""), new isf.servlets.ExchangeVariable_String("CodExito", "")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public GeodeNotificaBloccoNE()
		{
			this("GeodeNotificaBloccoNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public String getTipOperacion() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsTipOperacion()
		{
			try
			{
				return getTipOperacion() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public java.util.Date getFecOperacion() throws isf.servlets.InvalidRequest
		{
			// Converts using the user id from the outer class's SESSION, as written on this
			// thread.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false), __CenTibGeodeNotificaBloccoNE__.SESSION.get().getUser().getId());
		}

		public boolean existsFecOperacion()
		{
			try
			{
				// Runs the full time-zone conversion. A runtime exception from the helper or from
				// the session lookup escapes here, since only InvalidRequest yields false.
				return getFecOperacion() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public java.util.Date getFecTransaccion() throws isf.servlets.InvalidRequest
		{
			// Same conversion as getFecOperacion, applied to the field at +2.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenTibGeodeNotificaBloccoNE__.SESSION.get().getUser().getId());
		}

		public boolean existsFecTransaccion()
		{
			try
			{
				// Like existsFecOperacion, this depends on a usable Session on the calling thread,
				// because the conversion runs before the null test.
				return getFecTransaccion() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public String getIdMsg() throws isf.servlets.InvalidRequest
		{
			// Plain String read, with no session involved.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsIdMsg()
		{
			try
			{
				return getIdMsg() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public String getCodExito() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsCodExito()
		{
			try
			{
				return getCodExito() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

	}

}
