/*
 * Declares the result contract for the currency-modules servlet, which returns a list of
 * CurrencyModule rows. The root lets callers add rows or remove a row by position. After each
 * change it updates the child definition. Each result row has only cod_modulo and optimist_lock,
 * and each setter writes its value and then updates the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface that represents the contract of the result POP
 * for servlet CenBdiCurrenciesModulesManagement,
 */
public interface ICenBdiCurrenciesModulesManagementResult extends Result,IValidable
{

	/**
	 * Rows are appended in call order, and that order defines the index used for removal.
	 */
	public void addCurrencyModule(CurrencyModule currencyModule) throws InvalidResult;
	public void removeCurrencyModule(int index) throws InvalidResult;

	public static class __CenBdiCurrenciesModulesManagement__ extends ExchangeStructure
	{
		/**
		 * Base index of the single child definition, CurrencyModule, at +0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiCurrenciesModulesManagement__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={new CurrencyModule()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
	
		public __CenBdiCurrenciesModulesManagement__()
		{
			this("CenBdiCurrenciesModulesManagement",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addCurrencyModule(CurrencyModule currencyModule) 
			throws InvalidResult
		{
			// Unlike the single Currency in the currencies result, addInstance lets any number of
			// rows accumulate here.
			readFinalStructureForWrite
				 (nInitialComplexDefinition+0).addInstance(currencyModule);
			updateComplexStructure
				(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeCurrencyModule(int index) throws InvalidResult
		{
			// Removes the row at the given position among the rows added so far.
			readFinalStructureForWrite
			  (nInitialComplexDefinition+0).removeInstance(index);
			updateComplexStructure
			  (complexDefinitions[nInitialComplexDefinition+0]);
		}
	};

	/**
	 * The result row drops cod_moneda_base, which the request row carries, and keeps cod_modulo
	 * and optimist_lock.
	 */
	public  static class CurrencyModule extends ExchangeStructure
	{
		/**
		 * Base index of cod_modulo +0, optimist_lock +1.
		 */
		private int nInitialSimpleDefinition;

		protected CurrencyModule(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions={
			  new ExchangeVariable_String("cod_modulo",""),
			  new ExchangeVariable_Long("optimist_lock","")};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}	
	
		public CurrencyModule()
		{
			// Passes repeatable false and mandatory true.
			this("CurrencyModule",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCodModulo(String cod_modulo) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],cod_modulo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	};
	
};
