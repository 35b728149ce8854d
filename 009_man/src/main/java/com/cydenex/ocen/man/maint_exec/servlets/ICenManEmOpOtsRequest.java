/*
 * Reads the request for cenMan_em_op_ots. The root __CenManEmOpOts__ holds one Global, and Global
 * holds a list of Data entries that each carry one Long id. Server code gets Global through
 * getGlobal, walks indices 0 to getDataCount() - 1 with getData, and calls getId on each entry.
 * Every accessor only reads, and each one reports failure as InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOpOtsRequest
	extends
		Request, IValidable
{
	public static class Global
		extends ExchangeStructure
	{
		/**
		 * Base index from appendComplexDefinitions where the Data definition sits; both list
		 * accessors add 0 to it.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1]; 
			
			complexDefinitions[0] = (ExchangeStructure) new Data();
			
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}

		public Global()
		{
			this("global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public int getDataCount()
			throws InvalidRequest
		{
			// Gives the bound for getData: valid positions run from 0 to this count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Data getData(int instance)
			throws InvalidRequest
		{
			return (Data) (Data) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(instance);
		}

		public static class Data
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Data(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1]; 
				
				simpleDefinitions[0] = (ExchangeVariable) new ExchangeVariable_Long("id", "ID_OT", true);
				
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
			}

			public Data()
			{
				this("data", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public Long getId()
				throws InvalidRequest
			{
				// Reads the first simple slot and casts it to Long, which matches the
				// ExchangeVariable_Long declared for that slot.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

		}
	
	}
	
	
	public Global getGlobal()
		throws InvalidRequest;

	
	/**************************************************
	Estructuras generadas por la invocación
	 **************************************************/
	public static class __CenManEmOpOts__
		extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmOpOts__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[1];

			// Global is the root's single complex definition, and getGlobal reaches it at
			// nInitialComplexDefinition + 0.
			complexDefinitions[0] = new Global();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmOpOts__()
		{
			this(
				"cenMan_em_op_ots",
				false,
				false
			);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public Global getGlobal()
			throws InvalidRequest
		{
			// Returns instance 0, so only the first Global in the request is read.
			return (Global)
				(Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}
}
