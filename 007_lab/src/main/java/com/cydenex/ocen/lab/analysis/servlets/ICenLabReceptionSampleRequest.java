/*
 * Declares the request layout for receiving laboratory samples as a tree of exchange structures: a
 * root holding one Global, which holds a Long action field and one ListTaskSample, which in turn
 * holds DataTaskSample entries that each carry a Long sample identifier. Each constructor
 * registers its children with appendSimpleDefinitions or appendComplexDefinitions and keeps the
 * returned start index. Each getter then reads at that index plus a fixed offset. The public
 * no-argument constructors install a StructureArrangerNudeImpl only after the protected
 * constructor has built the definitions, and the protected constructors take repeatable before
 * mandatory but pass them to the superclass in the reverse order.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Especificación del Servicio recepción de muestra a analizar del modulo de Laboratorio
 */
public interface ICenLabReceptionSampleRequest extends Request, IValidable
{
	/**
	 * Handlers use this getter to reach the single Global; it throws InvalidRequest when the read
	 * fails.
	 */
	public Global getGlobal() throws InvalidRequest;


	public static class __CenLabReceptionSample__ extends ExchangeStructure
	{
		/**
		 * Start index returned by appendComplexDefinitions; the Global child sits at offset 0 from
		 * it.
		 */
		private int	nInitialComplexDefinition;

		public __CenLabReceptionSample__()
		{
			this("CenLabReceptionSample", false, false);

			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __CenLabReceptionSample__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { new Global() };

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global getGlobal() throws InvalidRequest
		{
			// Reads instance 0 only, so no further Global instance can be reached through this
			// getter.
			return (Global) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

	}


	public static class Global extends ExchangeStructure
	{
		private int	nInitialSimpleDefinition;
		private int	nInitialComplexDefinition;

		public Global()
		{
			this("Global", false, false);

			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// Action is the first simple definition, so getAction reads offset 0; any added field
			// must keep the array order in step with the getter offsets.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("action", "", true) };

			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = { new ListTaskSample() };

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListTaskSample getListTaskSample() throws InvalidRequest
		{
			return (ListTaskSample) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public Long getAction() throws InvalidRequest
		{
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}


		public static class ListTaskSample extends ExchangeStructure
		{
			private int	nInitialComplexDefinition;

			public ListTaskSample()
			{
				this("ListTaskSample", false, false);

				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			protected ListTaskSample(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				ExchangeStructure[] complexDefinitions = { new DataTaskSample() };

				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Number of DataTaskSample instances present, which is the bound for
			 * getDataTaskSample: valid indexes run from 0 to this count minus 1.
			 */
			public int getDataTaskSampleCount() throws InvalidRequest
			{
				return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}

			public DataTaskSample getDataTaskSample(int index) throws InvalidRequest
			{
				return (DataTaskSample) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index);
			}


			public static class DataTaskSample extends ExchangeStructure
			{
				private int	nInitialSimpleDefinition;

				public DataTaskSample()
				{
					// Passes bRepeatable false and bMandatory true, which the protected
					// constructor hands to the superclass as mandatory true and repeatable false.
					this("DataTaskSample", false, true);

					this.writeArranger(new StructureArrangerNudeImpl(this));
				}

				protected DataTaskSample(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);

					ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_task_sample", "Identificador de la Muestra", true) };

					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Long getIdTaskSample() throws InvalidRequest
				{
					return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
				}

			}

		}

	}

}
