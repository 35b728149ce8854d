/*
 * Declares the request contract for the currency-modules servlet, which receives a list of
 * CurrencyModule entries. The root structure registers CurrencyModule as its only child and
 * exposes a count and an indexed read. Each CurrencyModule registers three simple fields and reads
 * them by base index plus a fixed offset.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface that represents the contract of the request POP
 * for servlet CenBdiCurrenciesModulesManagement,
 */
public interface ICenBdiCurrenciesModulesManagementRequest extends Request,IValidable
{
	
	/**
	 * Use this count as the bound for getCurrencyModule.
	 */
	public int getCurrencyModuleCount() throws InvalidRequest;
	
	public CurrencyModule getCurrencyModule(int index) throws InvalidRequest;

	public static class __CenBdiCurrenciesModulesManagement__ 
		extends ExchangeStructure
	{
		/**
		 * Base index of the single child definition, CurrencyModule, at +0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiCurrenciesModulesManagement__
			(String strName,boolean bRepeatable,boolean bMandatory)
		{
			// The superclass receives mandatory before repeatable, the reverse of the parameter
			// order.
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure[] complexDefinitions={new CurrencyModule()};

			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
		
		public __CenBdiCurrenciesModulesManagement__()
		{
			this("CenBdiCurrenciesModulesManagement",false,false);
			// Only the public constructor installs the arranger.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getCurrencyModuleCount() throws InvalidRequest
		{
			return readFinalStructureForRead
				 (nInitialComplexDefinition+0).readInstanceCount();
		}
		
		public CurrencyModule getCurrencyModule
			(int index) throws InvalidRequest
		{
			return (CurrencyModule)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
		}

	};

	public static class CurrencyModule 
		extends ExchangeStructure
	{
		/**
		 * Base index of cod_modulo +0, cod_moneda_base +1, optimist_lock +2.
		 */
		private int nInitialSimpleDefinition;

		protected CurrencyModule(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			// No field here is given the extra true flag, and there is no operation field.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_String("cod_modulo",""),
				new ExchangeVariable_Long("cod_moneda_base",""),
				new ExchangeVariable_Long("optimist_lock","")};

			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}	
	
		public CurrencyModule()
		{
			// Passes repeatable false and mandatory true.
			this("CurrencyModule",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getCodModulo() throws InvalidRequest
		{
			// The getters read the inherited simpleDefinitions field, not the local array from the
			// constructor.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
	
		public Long getCodMonedaBase() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
				
	};
	
};
