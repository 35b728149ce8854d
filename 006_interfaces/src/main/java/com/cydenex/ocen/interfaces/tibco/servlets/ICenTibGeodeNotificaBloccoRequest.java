/*
 * Reads a request whose root holds one GeodeNotificaBlocco block. The block has UserName,
 * TipOperacion, two date-time fields and IdMsg, plus a repeated ListGrup group that carries a
 * single GrupProd string. The root registers the block. The block registers its simple fields and
 * then its ListGrup definition, and each getter reads at a saved base offset plus its position.
 * Date getters convert through CenBdiTimeZoneHelper using the user id of the Session that the
 * root's writeSession stored for the current thread, so that call must come first on the same
 * thread. Each getter has an exists twin that maps InvalidRequest to false.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibGeodeNotificaBloccoRequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public GeodeNotificaBlocco getGeodeNotificaBlocco() throws isf.servlets.InvalidRequest;

	public boolean existsGeodeNotificaBlocco();

	static class __CenTibGeodeNotificaBlocco__ extends isf.servlets.ExchangeStructure3
	{
	
		private int nInitialComplexDefinition;
		/**
		 * Per-thread Session. writeSession sets it for the calling thread, where the nested date
		 * getters read it.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){ protected Session initialValue() { return new Session(); }};

		protected __CenTibGeodeNotificaBlocco__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = {new com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeNotificaBloccoRequest.GeodeNotificaBlocco()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Affects the calling thread only. Other threads keep their own value, which is a new
		 * Session by default.
		 */
		void writeSession(Session session) { SESSION.set(session); }
		Session readSession() { return SESSION.get(); }

		public __CenTibGeodeNotificaBlocco__()
		{
			this("CenTibGeodeNotificaBlocco", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public GeodeNotificaBlocco getGeodeNotificaBlocco() throws isf.servlets.InvalidRequest
		{
			// Instance 0 is the single block this root carries.
			return (GeodeNotificaBlocco)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsGeodeNotificaBlocco()
		{
			try
			{
				// Only InvalidRequest turns into false. Other exceptions from the read still
				// propagate.
				return getGeodeNotificaBlocco() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

	}

	static class GeodeNotificaBlocco extends isf.servlets.ExchangeStructure3
	{

		/**
		 * Simple and complex definitions are appended to separate lists, so each list keeps its
		 * own base. Fields use nInitialSimpleDefinition, and ListGrup uses
		 * nInitialComplexDefinition + 0.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected GeodeNotificaBlocco(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Getter offsets follow this order: UserName is at +0, TipOperacion at +1,
			// FecOperacion at +2, FecTransaccion at +3 and IdMsg at +4.
			isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_String("UserName", "", true), new isf.servlets.ExchangeVariable_String("TipOperacion", "", true), new isf.servlets.ExchangeVariable_DateTime("FecOperacion", "", true), new isf.servlets.ExchangeVariable_DateTime("FecTransaccion", "", true), new isf.servlets.ExchangeVariable_String("IdMsg", "")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Registered after the simple fields. As the sole complex definition of this block,
			// ListGrup sits at nInitialComplexDefinition + 0.
			isf.servlets.ExchangeStructure[] complexDefinitions = {new com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeNotificaBloccoRequest.GeodeNotificaBlocco.ListGrup()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public GeodeNotificaBlocco()
		{
			this("GeodeNotificaBlocco", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getListGrupCount() throws isf.servlets.InvalidRequest
		{
			// Number of ListGrup instances present. existsListGrup treats 0 as absent.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ListGrup getListGrup(int n) throws isf.servlets.InvalidRequest
		{
			// n chooses one of the repeated ListGrup instances. Index 0 is the first, the same
			// index the single-block getters read.
			return (ListGrup)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsListGrup()
		{
			try
			{
				// Tests the count rather than null because ListGrup repeats. With two GrupProd
				// entries the count is 2, so this returns true.
				return getListGrupCount() > 0;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public String getUserName() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsUserName()
		{
			try
			{
				return getUserName() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public String getTipOperacion() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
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
			// Converts using the user id held in the outer class's SESSION, so the session written
			// on this thread decides the time zone.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenTibGeodeNotificaBlocco__.SESSION.get().getUser().getId());
		}

		public boolean existsFecOperacion()
		{
			try
			{
				// The conversion runs here too, so a runtime exception from the helper or from the
				// session lookup propagates. Only InvalidRequest becomes false.
				return getFecOperacion() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public java.util.Date getFecTransaccion() throws isf.servlets.InvalidRequest
		{
			// Same session-based conversion as getFecOperacion, applied to the field at +3.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenTibGeodeNotificaBlocco__.SESSION.get().getUser().getId());
		}

		public boolean existsFecTransaccion()
		{
			try
			{
				return getFecTransaccion() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public String getIdMsg() throws isf.servlets.InvalidRequest
		{
			// IdMsg is read at +4, the last simple field.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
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

		public static class ListGrup extends isf.servlets.ExchangeStructure3
		{

			private int nInitialSimpleDefinition;

			protected ListGrup(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// GrupProd is the only field of each group entry, at position +0.
				isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_String("GrupProd", "", true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ListGrup()
			{
				// Passes true for both the repeatable and the mandatory parameters. The parent
				// reads these instances by count and index.
				this("ListGrup", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getGrupProd() throws isf.servlets.InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsGrupProd()
			{
				try
				{
					// Checks one ListGrup instance. Obtain it through getListGrup(n) from the
					// parent.
					return getGrupProd() != null;
				}
				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

}
