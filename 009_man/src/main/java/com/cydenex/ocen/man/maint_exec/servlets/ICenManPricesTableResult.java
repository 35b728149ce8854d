/*
 * Builds the result of a prices-table insert: a root structure to which the caller adds
 * CenMan_prices_table entries, each carrying an id_cuadro and an optimist_lock value. Unlike the
 * request side, these types extend ExchangeStructure, use StructureArrangerNudeImpl, and offer
 * only setters, not getters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManPricesTableResult extends Result, IValidable 
	{
	/**
	 * It inserts an element into the Complex Field: CenManPricesTable
	 */
	public void addCenManPricesTable(CenManPricesTable l_CenManPricesTable) throws InvalidResult;
	static class __CenManPricesTable__ extends ExchangeStructure
		{
		private int nInitialComplexDefinition;
		
		protected __CenManPricesTable__(String name, boolean repeat, boolean mandatory)
			{
			super(name, mandatory, repeat);
			ExchangeStructure[] configComplex = { new CenManPricesTable() };
			nInitialComplexDefinition = appendComplexDefinitions(configComplex);
			}
		
		public __CenManPricesTable__()
			{
			this("CenManPricesTable", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		
		//*********************************
		// SETTERS     
		//********************************* 
		
		/**
		 * Inserts a new element CenMan_prices_table
		 */
		public void addCenManPricesTable(CenManPricesTable element) throws InvalidResult
			{
			// Appends the entry to the single child definition and then calls
			// updateComplexStructure on that same definition; keep both calls together and in this
			// order.
			complexDefinitions[nInitialComplexDefinition + 0].addInstance(element);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
		
		}
		
	/**
	 * CenManPricesTable
	 */ 
	static class CenManPricesTable extends ExchangeStructure
		{
		private int nInitialSimpleDefinition;
		
		protected CenManPricesTable(String name, boolean repeat, boolean mandatory)
			{
			super(name, mandatory, repeat);
			// id_cuadro sits at position 0 and optimist_lock at position 1; the two setters write
			// to exactly these offsets.
			ExchangeVariable[] configSimple =
				{
					new ExchangeVariable_Long("id_cuadro","id_cuadro",true),
					new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true)
				} ;
			nInitialSimpleDefinition = appendSimpleDefinitions(configSimple);   
			}
		
		public CenManPricesTable()
			{
			this("CenMan_prices_table", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		
		//*********************************
		// SETTERS    
		//********************************* 
		
		/**
		 * @param l_Value id_cuadro
		 */
		public void setIdCuadro(Long l_Value) throws InvalidResult
			{
			
			// The value goes to writeFieldValueObj as given, including null, and each setter
			// follows it with updateSimpleStructure on the same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], l_Value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
		
		/**
		 * @param l_Value OPTIMIST_LOCK
		 */
		public void setOptimistLock(Long l_Value) throws InvalidResult
			{
			
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], l_Value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		
		}
		
	}
