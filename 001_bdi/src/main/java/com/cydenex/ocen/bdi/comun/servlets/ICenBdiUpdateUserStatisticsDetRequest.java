/*
 * Reads the request carrying per-panel access statistics: a root holds a UserStatisticsDet, which
 * holds a Panels list whose repeatable Panel entries each carry a panel code, an access count, an
 * access IP and a modify field. Readers walk down the chain with get calls that take instance 0 of
 * each child, except Panel entries, which are read by count and index. Every get may throw
 * InvalidRequest, and each has an exists companion that turns that exception or a null into false,
 * so optional parts can be probed without a try block. The root keeps its Session in a static
 * field.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiUpdateUserStatisticsDetRequest extends Request, IValidable
{
	// Metodos de lectura
	public UserStatisticsDet getUserStatisticsDet() throws InvalidRequest;
	public boolean existsUserStatisticsDet();

	public static class __CenBdiUpdateUserStatisticsDet__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Static, so one Session value is shared by every instance of this class. The anonymous
		 * subclass defines initialValue to return a new Session.
		 */
		static Session SESSION = new Session(){protected Session initialValue(){ return new Session(); }};

		protected __CenBdiUpdateUserStatisticsDet__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] =
				{
					new UserStatisticsDet() 
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateUserStatisticsDet__()
		{
			this("CenBdiUpdateUserStatisticsDet", false, false);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Replaces the shared static Session, so from then on readSession returns the new value
		 * for every instance.
		 */
		void writeSession(Session session) 
		{
			__CenBdiUpdateUserStatisticsDet__.SESSION = session;
		}
		Session readSession()
		{
			return __CenBdiUpdateUserStatisticsDet__.SESSION;
		}
		/**
		 * Returns instance 0 of the single complex definition; only the first UserStatisticsDet is
		 * ever read.
		 */
		public UserStatisticsDet getUserStatisticsDet() throws InvalidRequest
		{
			return (UserStatisticsDet)((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0);
		}
		/**
		 * False when the read throws InvalidRequest or yields null; any other exception still
		 * propagates.
		 */
		public boolean existsUserStatisticsDet()
		{
			try {
				return this.getUserStatisticsDet() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
	}

	public static class UserStatisticsDet extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected UserStatisticsDet(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] =
				{
					new Panels() 
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UserStatisticsDet()
		{
			this("UserStatisticsDet", false, false);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		public Panels getPanels() throws InvalidRequest
		{
			return (Panels)((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0);
		}

		public boolean existsPanels()
		{
			try {
				return this.getPanels() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}

		public static class Panels extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;

			protected Panels(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure complexDefinitions[] =
					{
						new Panel() 
					};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Panels()
			{
				this("Panels", false, false);			
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * getPanelCount and getPanel read the same definition, so valid indexes run from 0 to
			 * count minus 1; for a count of 3, getPanel(2) is the last.
			 */
			public int getPanelCount() throws InvalidRequest
			{
				return ((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();
			}

			public Panel getPanel(int index) throws InvalidRequest
			{
				return (Panel)((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(index);
			}

			/**
			 * Unlike the other exists methods, this one tests the count, so an empty list gives
			 * false even when reading it did not fail.
			 */
			public boolean existsPanel()
			{
				try {
					return this.getPanelCount() > 0;
				} catch (InvalidRequest invReq) {
					return false;
				}
			}

			public static class Panel extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;

				protected Panel(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// Fields sit at offset plus 0 to 3 in the listed order (cod_panel,
					// accesses_count, access_ip, modify), and each getter below hard-codes its
					// position.
					ExchangeVariable simpleDefinitions[] =
						{
							new ExchangeVariable_String("cod_panel","Codigo del panel."),
							new ExchangeVariable_Long("accesses_count","Numero de veces que se ha accedido al panel."),
							new ExchangeVariable_String("access_ip","IP desde la que se accede."),
							new ExchangeVariable_String("modify","en la acci\u00c3\u00b3n.")
						};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Panel()
				{
					this("Panel", true, false);			
					writeArranger(new StructureArrangerNudeImpl2(this));
				}


				public String getCodPanel() throws InvalidRequest
				{
					// The second argument is false in every getter of this file, and the result is
					// cast to the field's declared type, String or Long.
					return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				}

				public boolean existsCodPanel()
				{
					try {
						return this.getCodPanel() != null;
					} catch (InvalidRequest invReq) {
						return false;
					}
				}
				/**
				 * Returned as a boxed Long so that existsAccessesCount can test it against null.
				 */
				public Long getAccessesCount() throws InvalidRequest
				{
					return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				}

				public boolean existsAccessesCount()
				{
					try {
						return this.getAccessesCount() != null;
					} catch (InvalidRequest invReq) {
						return false;
					}
				}
				public String getAccessIp() throws InvalidRequest
				{
					return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
				}

				public boolean existsAccessIp()
				{
					try {
						return this.getAccessIp() != null;
					} catch (InvalidRequest invReq) {
						return false;
					}
				}
				public String getModify() throws InvalidRequest
				{
					return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
				}

				public boolean existsModify()
				{
					try {
						return this.getModify() != null;
					} catch (InvalidRequest invReq) {
						return false;
					}
				}
			}
		}
	}
}
