/*
 * Declares the result contract for the currencies-management servlet and the structures that build
 * its output. The root holds exactly one Currency. That Currency carries cod_moneda and
 * optimist_lock plus a list of ListaConversiones rows. Each setter writes a value into the
 * structure and then calls the matching update method for the same definition. Each list method
 * gets the child structure for writing, changes its instances, and then updates that child
 * definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface that represents the contract of the result POP
 * for servlet CenBdiCurrenciesManagement,
 */
public interface ICenBdiCurrenciesManagementResult extends Result,IValidable
{
	/**
	 * The caller supplies the whole Currency, with its conversion rows, in a single call.
	 */
	public void setCurrency(Currency	currencyAndConversions) throws InvalidResult;
	
	public static class __CenBdiCurrenciesManagement__ extends ExchangeStructure
	{
		/**
		 * Base index of the single child definition, Currency, at +0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiCurrenciesManagement__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			// The root has no simple fields, so no simple base index is kept.
			ExchangeStructure[] complexDefinitions={new Currency()};

			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
		
		public __CenBdiCurrenciesManagement__()
		{
			this("CenBdiCurrenciesManagement",false,false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCurrency(Currency	currencyAndConversions) 
			throws InvalidResult
		{
			// writeOnlyInstance is used here rather than addInstance, so the root holds a single
			// Currency instead of a list.
			readFinalStructureForWrite(nInitialComplexDefinition+0)
			  .writeOnlyInstance(currencyAndConversions);
			// The update refers to the same definition that was just written, at the same base
			// plus offset.
			updateComplexStructure
			  (complexDefinitions[nInitialComplexDefinition+0]);
		}

	};


	public static class Currency extends ExchangeStructure
	{
		/**
		 * Base index of the simple fields: cod_moneda +0, optimist_lock +1.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index of the child definitions; ListaConversiones is at +0.
		 */
		private int nInitialComplexDefinition;

		protected Currency(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			ExchangeVariable[] simpleDefinitions={
			  new ExchangeVariable_Long("cod_moneda",""),
			  new ExchangeVariable_Long("optimist_lock","")};

			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions={new ListaConversiones()};

			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
	
		public Currency()
		{
			// Passes repeatable false and mandatory false.
			this("Currency",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addListaConversiones(ListaConversiones lista_conversiones) 
			throws InvalidResult
		{
			// Each call appends one more row to the ListaConversiones child.
			readFinalStructureForWrite(nInitialComplexDefinition+0)
			 .addInstance(lista_conversiones);
			updateComplexStructure
			 (complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public void removeListaConversiones(int index) 
			throws InvalidResult
		{
			// Removes by position; the index refers to the order in which rows were added.
			readFinalStructureForWrite(nInitialComplexDefinition+0)
			 .removeInstance(index);
			updateComplexStructure
			 (complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void setCodMoneda(Long cod_moneda) throws InvalidResult
		{
			// Writes the boxed Long as given, then updates the same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],cod_moneda);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
		
		public static class ListaConversiones extends ExchangeStructure
		{
			/**
			 * Base index of cod_conver +0, fecha_ini +1, fecha_fin +2, optimist_lock +3.
			 */
			private int nInitialSimpleDefinition;
		
			protected ListaConversiones(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);

				ExchangeVariable[] simpleDefinitions={
				  new ExchangeVariable_Long("cod_conver",""),
				  new ExchangeVariable_Date("fecha_ini",""),
				  new ExchangeVariable_Date("fecha_fin",""),
				  new ExchangeVariable_Long("optimist_lock","")};

				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}	
		
			public ListaConversiones()
			{
				// Passes repeatable false and mandatory true.
				this("lista_conversiones",false,true); 
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void setCodConver(Long cod_conver) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],cod_conver);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			
			public void setFechaIni(java.util.Date fecha_ini) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],fecha_ini);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			
			public void setFechaFin(java.util.Date fecha_fin) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],fecha_fin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}

			public void setOptimistLock(Long optimist_lock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}
		}
	};
	
};
