/*
 * Reads the user statistics request: a root holding one UserStatistics, which holds a Panels list
 * of Panel entries, each with a panel code and an access count. Navigation goes from the root to
 * UserStatistics to Panels by taking instance 0 at each level, then reaches Panel entries by index
 * up to getPanelCount. There are no exists helpers here, so any missing or invalid part shows up
 * only as an InvalidRequest from the getter, which callers must catch.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiUpdateUserStatisticsRequest extends Request, IValidable
{
	// Metodos de lectura
	public UserStatistics getUserStatistics() throws InvalidRequest;

	public static class __CenBdiUpdateUserStatistics__ extends ExchangeStructure2
	{
		private int nInitialComplexDefinition;

		protected __CenBdiUpdateUserStatistics__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] =
				{
					new UserStatistics() 
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateUserStatistics__()
		{
			this("CenBdiUpdateUserStatistics", false, false);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/**
		 * Reads instance 0 only. Unlike the Det request, there is no exists method to probe first,
		 * so the caller handles InvalidRequest.
		 */
		public UserStatistics getUserStatistics() throws InvalidRequest
		{
			return (UserStatistics)((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0);
		}
	}

	public static class UserStatistics extends ExchangeStructure2
	{
		private int nInitialComplexDefinition;

		protected UserStatistics(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] =
				{
					new Panels() 
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UserStatistics()
		{
			this("UserStatistics", false, true);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		public Panels getPanels() throws InvalidRequest
		{
			return (Panels)((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0);
		}

		public static class Panels extends ExchangeStructure2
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
				this("Panels", false, true);			
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Count and index read the same definition, so a loop from 0 to getPanelCount() - 1
			 * visits every Panel; with a count of 0 the loop body never runs.
			 */
			public int getPanelCount() throws InvalidRequest
			{
				return ((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();
			}

			public Panel getPanel(int index) throws InvalidRequest
			{
				return (Panel)((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(index);
			}


			public static class Panel extends ExchangeStructure2
			{
				private int nInitialSimpleDefinition;

				protected Panel(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// Fields sit at offset plus 0 and 1 in listed order, cod_panel then
					// accesses_count, matching the getters below. Each is declared with the third
					// constructor argument true.
					ExchangeVariable simpleDefinitions[] =
						{
							new ExchangeVariable_String("cod_panel","Codigo del panel.", true),
							new ExchangeVariable_Long("accesses_count","Numero de veces que se ha accedido al panel.", true)
						};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Panel()
				{
					this("Panel", true, true);			
					writeArranger(new StructureArrangerNudeImpl2(this));
				}


				public String getCodPanel() throws InvalidRequest
				{
					return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
				}
				/**
				 * Returns the boxed Long as read; unboxing it to long at the call site would throw
				 * NullPointerException if the read gave null.
				 */
				public Long getAccessesCount() throws InvalidRequest
				{
					return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				}
			}
		}
	}
}
