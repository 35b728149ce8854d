package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result with the list of processed elements, their optimist lock values and
 * their processing results.
 */
public interface ICenManEmNextGenerationDateResult extends Result, IValidable
{
	/**
	 * Sets the outer block that carries the processed elements.
	 */
	void setCenManEmNextGenerationDate(CenManEmNextGenerationDate p0) throws InvalidResult;

	/**
	 * Inner class containing the structure.
	 */
	public static class __CenManEmNextGenerationDate__ extends ExchangeStructure
	{
		/**
		 * Index-level properties
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor defining the complex definitions of the class. The order
		 * of the complex definitions must match the indexes used by the write
		 * methods.
		 */
		protected __CenManEmNextGenerationDate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// As in the other result structures, the flags are handed on as bMandatory, then
			// bRepeatable.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
				// Complex definitions
			{
				new CenManEmNextGenerationDate() 
			};
			// Storage the complex definitions in the class properties
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/**
		 * Default constructor used by the system to have an instance of the
		 * structure without having specified the name and the attributes for
		 * the structure
		 */
		public __CenManEmNextGenerationDate__()
		{
			this("CenMan_em_next_generation_date", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenManEmNextGenerationDate(CenManEmNextGenerationDate CenMan_em_next_generation_date)
			throws InvalidResult
		{
			// The outer block is written once with writeOnlyInstance, while the elements inside it
			// are appended with addInstance.
			complexDefinitions[(nInitialComplexDefinition + 0)].writeOnlyInstance(CenMan_em_next_generation_date);  
			updateComplexStructure(complexDefinitions[(this.nInitialComplexDefinition + 0)]);
		}
	}
	
	/**
	 * Holds the processed elements as ElementoTratado entries. Each entry has an id, an optimist
	 * lock and a process result.
	 */
	public static class CenManEmNextGenerationDate extends ExchangeStructure
	{
		/**
		 * Index-level properties
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor defining the complex definitions of the class. The order
		 * of the complex definitions must match the indexes used by the write
		 * methods.
		 */
		protected CenManEmNextGenerationDate(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
				// Complex definitions
			{
				new ElementoTratado() 
			};
			// Storage the complex definitions in the class properties
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/**
		 * Default constructor used by the system to have an instance of the
		 * structure without having specified the name and the attributes for
		 * the structure
		 */
		public CenManEmNextGenerationDate()
		{
			this("CenMan_em_next_generation_date", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addElementoTratado(ElementoTratado ElementoTratado)
			throws InvalidResult
		{
			// Each call adds one more ElementoTratado, so the result can carry any number of them.
			// updateComplexStructure follows every addition.
			complexDefinitions[(nInitialComplexDefinition + 0)].addInstance(ElementoTratado);  
			updateComplexStructure(complexDefinitions[(this.nInitialComplexDefinition + 0)]);
		}
		
		public static class ElementoTratado extends ExchangeStructure
		{
			/**
			 * Index-level properties
			 */
			private int nInitialSimpleDefinition;

			protected ElementoTratado(String strName, boolean bRepeatable, boolean bMandatory)
			{
				// The flags are handed on as bMandatory, then bRepeatable. The default constructor
				// passes bRepeatable false and bMandatory true, so the superclass receives (name,
				// true, false).
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] =
					// Simple definitions. Please be careful with the order of this
					// definitions because the setters access them by index.
					{
						new ExchangeVariable_Long("id_accion_mto", "ID_OT", true),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
						new ExchangeVariable_Long("processResult", "PROCESS_RESULT", true)// Result of the process 
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Default constructor used by the system to have an instance of the
			 * structure without having specified the name and the attributes for
			 * the structure.
			 */
			public ElementoTratado()
			{
			   	   this("ElementoTratado", false, true);
			       writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Sets the id_accion_mto of the processed element.
			 * @param id_accion_mto
			 * @throws InvalidResult
			 */
			public void setIdAccionMto(Long id_accion_mto)
				throws InvalidResult
			{
				// The value is written first, then the same definition goes to
				// updateSimpleStructure. Both calls use offset 0.
				writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 0], id_accion_mto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setOptimistLock(Long optimist_lock)
				throws InvalidResult
			{
				writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			/**
			 * Sets the result code of the process.
			 * 
			 * @param processResult 
			 * @throws InvalidResult
			 */
			public void setProcessResult(Long processResult)
				throws InvalidResult
			{
				writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 2], processResult);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
		}
	}
}
