/*
 * Declares the read-only shape of a formula request as nested ExchangeStructure types. A root
 * __CenBdiFormuladorAux__ holds one Global, and Global holds a formula list and a Context; Context
 * in turn holds lists of parameters, measures, technical characteristics and formulas. Each
 * constructor registers its children with appendComplexDefinitions, or its leaf values with
 * appendFields, and keeps the returned starting index. Each getter adds a fixed offset to that
 * index, so the offsets must follow the order in which the array was filled. Building the root
 * constructs one definition of every nested type, and each public constructor sets an element name
 * and attaches a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Abstraction interface for the contract of service CenBdiFormuladorAuxRequest. This 
 * interface gives a common entry point to different possible ways of internally holding the information.
 * This interface models the mechanism for data dialog.
 * 
 */

public interface ICenBdiFormuladorAuxRequest extends Request, IValidable
{

	/**
	 * Entry point to the request tree; every other value is reached by walking down from the
	 * Global it returns.
	 */
	public Global getGlobal() throws InvalidRequest;




	/**
	 * Section with exactly two child definitions: Formulas at offset 0 and Context at offset 1.
	 * Each is read as its first instance.
	 */
	public static class Global extends ExchangeStructure
	{
		/**
		 * First slot that appendComplexDefinitions assigned to this structure's children; the
		 * getters add 0 or 1 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * readInstance(0) returns the first occurrence only, so this section is not read as a
		 * list.
		 */
		public Formulas getFormulas() throws InvalidRequest
		{
			return (Formulas) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public Context getContext() throws InvalidRequest
		{
			return (Context) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}


		/**
		 * Registers Formulas before Context, and the getters above rely on that order. A new child
		 * must be appended at the end, or every offset must shift.
		 */
		protected Global(String strName, boolean bIsUnbound, boolean bIsOptional)
		{
			super(strName, bIsOptional, bIsUnbound);
	
			ExchangeStructure[] complexDefs = new ExchangeStructure[2];
			complexDefs[0] = new Formulas();
			complexDefs[1] = new Context();
	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
		}

		/**
		 * Public form used when the tree is built. It fixes the element name "Global" and attaches
		 * a StructureArrangerNudeImpl, which the protected constructor leaves unset.
		 */
		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * List wrapper whose only child definition is Formula; its count getter and its indexed
		 * getter both read slot nInitialComplexDefinition + 0.
		 */
		public static class Formulas extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			/**
			 * Pairs with getFormula. The count comes from the same definition slot that the
			 * indexed getter reads, so both see the same list.
			 */
			public int getFormulaCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Formula getFormula(int nInstanceIndex) throws InvalidRequest
			{
				return (Formula) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex);
			}


			protected Formulas(String strName, boolean bIsUnbound, boolean bIsOptional)
			{
				super(strName, bIsOptional, bIsUnbound);
		
				ExchangeStructure[] complexDefs = new ExchangeStructure[1];
				complexDefs[0] = new Formula();
		
				nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
			}

			public Formulas()
			{
				this("formulas", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * One entry of the top-level formula list, holding cod_for, order and date_formula,
			 * read by offset from nInitialField in that order.
			 */
			public static class Formula extends ExchangeStructure
			{
				private int nInitialField;

				/**
				 * Every field getter in this file calls readFieldValue with false. The cast to
				 * Long matches the ExchangeVariable_Long defined at offset 0.
				 */
				public Long getCodFor() throws InvalidRequest
				{
					return (Long) readFieldValue(fields[nInitialField + 0], false);
				}

				public Long getOrder() throws InvalidRequest
				{
					return (Long) readFieldValue(fields[nInitialField + 1], false);
				}

				public Date getDateFormula() throws InvalidRequest
				{
					return (Date) readFieldValue(fields[nInitialField + 2], false);
				}


				/**
				 * ExchangeStructure receives the booleans in the order (bIsOptional, bIsUnbound),
				 * the reverse of this signature. So Formula() passing (false, true) hands true,
				 * false to the superclass, and the same reversal applies to every protected
				 * constructor here.
				 */
				protected Formula(String strName, boolean bIsUnbound, boolean bIsOptional)
				{
					super(strName, bIsOptional, bIsUnbound);
					// Array positions are the offsets the getters use: 0 is cod_for as Long, 1 is
					// order as Long, and 2 is date_formula as DateTime, read back as Date.
					ExchangeVariable[] fieldDefs = new ExchangeVariable[3];
					fieldDefs[0] = new ExchangeVariable_Long("cod_for", "", true);
					fieldDefs[1] = new ExchangeVariable_Long("order", "", true);
					fieldDefs[2] = new ExchangeVariable_DateTime("date_formula", "", true);
					nInitialField = appendFields(fieldDefs);
				}

				/**
				 * The container constructors pass false, false, while each repeated element such
				 * as this one passes true as its last argument.
				 */
				public Formula()
				{
					this("formula", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

			}

		}

		/**
		 * Groups four child definitions in a fixed order: Parameters at 0, Measures at 1,
		 * TechnicalCharacteristics at 2 and Formulas at 3.
		 */
		public static class Context extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			public Parameters getParameters() throws InvalidRequest
			{
				return (Parameters) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public Measures getMeasures() throws InvalidRequest
			{
				return (Measures) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			public TechnicalCharacteristics getTechnicalCharacteristics() throws InvalidRequest
			{
				return (TechnicalCharacteristics) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
			}

			/**
			 * Returns Context's own Formulas type, not Global.Formulas. Both use the element name
			 * "formulas", but their formula entries carry different fields.
			 */
			public Formulas getFormulas() throws InvalidRequest
			{
				return (Formulas) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
			}


			protected Context(String strName, boolean bIsUnbound, boolean bIsOptional)
			{
				super(strName, bIsOptional, bIsUnbound);
		
				// The filling order here defines offsets 0 to 3. For example, Measures sits at
				// complexDefs[1], so getMeasures reads nInitialComplexDefinition + 1.
				ExchangeStructure[] complexDefs = new ExchangeStructure[4];
				complexDefs[0] = new Parameters();
				complexDefs[1] = new Measures();
				complexDefs[2] = new TechnicalCharacteristics();
				complexDefs[3] = new Formulas();
		
				nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
			}

			public Context()
			{
				this("context", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * List wrapper for parameter entries, following the same single-slot pattern as the
			 * formula lists.
			 */
			public static class Parameters extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				public int getParameterCount() throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Parameter getParameter(int nInstanceIndex) throws InvalidRequest
				{
					return (Parameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex);
				}


				protected Parameters(String strName, boolean bIsUnbound, boolean bIsOptional)
				{
					super(strName, bIsOptional, bIsUnbound);
			
					ExchangeStructure[] complexDefs = new ExchangeStructure[1];
					complexDefs[0] = new Parameter();
			
					nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
				}

				public Parameters()
				{
					this("parameters", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Parameter entry with cod_parameter as Long, date_parameter as Date and value as
				 * Double, at offsets 0, 1 and 2.
				 */
				public static class Parameter extends ExchangeStructure
				{
					private int nInitialField;

					public Long getCodParameter() throws InvalidRequest
					{
						return (Long) readFieldValue(fields[nInitialField + 0], false);
					}

					public Date getDateParameter() throws InvalidRequest
					{
						return (Date) readFieldValue(fields[nInitialField + 1], false);
					}

					/**
					 * The Double cast relies on fieldDefs[2] being an ExchangeVariable_Double.
					 * Changing that definition's type without changing this getter would break the
					 * cast.
					 */
					public Double getValue() throws InvalidRequest
					{
						return (Double) readFieldValue(fields[nInitialField + 2], false);
					}


					protected Parameter(String strName, boolean bIsUnbound, boolean bIsOptional)
					{
						super(strName, bIsOptional, bIsUnbound);
						ExchangeVariable[] fieldDefs = new ExchangeVariable[3];
						fieldDefs[0] = new ExchangeVariable_Long("cod_parameter", "", true);
						fieldDefs[1] = new ExchangeVariable_DateTime("date_parameter", "", true);
						fieldDefs[2] = new ExchangeVariable_Double("value", "", true);
						nInitialField = appendFields(fieldDefs);
					}

					public Parameter()
					{
						this("parameter", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

				}

			}

			/**
			 * List wrapper for measure entries; getMeasureCount and getMeasure share slot + 0.
			 */
			public static class Measures extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				public int getMeasureCount() throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Measure getMeasure(int nInstanceIndex) throws InvalidRequest
				{
					return (Measure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex);
				}


				protected Measures(String strName, boolean bIsUnbound, boolean bIsOptional)
				{
					super(strName, bIsOptional, bIsUnbound);
			
					ExchangeStructure[] complexDefs = new ExchangeStructure[1];
					complexDefs[0] = new Measure();
			
					nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
				}

				public Measures()
				{
					this("measures", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Measure entry with four fields, cod_measure, a start date, an end date and
				 * value, at offsets 0 to 3.
				 */
				public static class Measure extends ExchangeStructure
				{
					private int nInitialField;

					public Long getCodMeasure() throws InvalidRequest
					{
						return (Long) readFieldValue(fields[nInitialField + 0], false);
					}

					public Date getDateMeasure() throws InvalidRequest
					{
						return (Date) readFieldValue(fields[nInitialField + 1], false);
					}

					/**
					 * Reads the field at offset 2, date_measure_end, which is defined with the
					 * two-argument constructor.
					 */
					public Date getDateMeasureEnd() throws InvalidRequest
					{
						return (Date) readFieldValue(fields[nInitialField + 2], false);
					}

					public Double getValue() throws InvalidRequest
					{
						return (Double) readFieldValue(fields[nInitialField + 3], false);
					}


					protected Measure(String strName, boolean bIsUnbound, boolean bIsOptional)
					{
						super(strName, bIsOptional, bIsUnbound);
						ExchangeVariable[] fieldDefs = new ExchangeVariable[4];
						fieldDefs[0] = new ExchangeVariable_Long("cod_measure", "", true);
						fieldDefs[1] = new ExchangeVariable_DateTime("date_measure", "", true);
						// The only field in this file built without the third argument, true, that
						// every other ExchangeVariable here receives.
						fieldDefs[2] = new ExchangeVariable_DateTime("date_measure_end", "");
						fieldDefs[3] = new ExchangeVariable_Double("value", "", true);
						nInitialField = appendFields(fieldDefs);
					}

					public Measure()
					{
						this("measure", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

				}

			}

			/**
			 * List wrapper whose entries use the element name "tc", counted by getTcCount and read
			 * by getTc.
			 */
			public static class TechnicalCharacteristics extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				public int getTcCount() throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Tc getTc(int nInstanceIndex) throws InvalidRequest
				{
					return (Tc) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex);
				}


				protected TechnicalCharacteristics(String strName, boolean bIsUnbound, boolean bIsOptional)
				{
					super(strName, bIsOptional, bIsUnbound);
			
					ExchangeStructure[] complexDefs = new ExchangeStructure[1];
					complexDefs[0] = new Tc();
			
					nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
				}

				public TechnicalCharacteristics()
				{
					this("technical_characteristics", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Technical characteristic entry with id_tipo_resto and id_sec_inventario as Long,
				 * date_tc as Date and value as Double, at offsets 0 to 3.
				 */
				public static class Tc extends ExchangeStructure
				{
					private int nInitialField;

					public Long getIdTipoResto() throws InvalidRequest
					{
						return (Long) readFieldValue(fields[nInitialField + 0], false);
					}

					public Long getIdSecInventario() throws InvalidRequest
					{
						return (Long) readFieldValue(fields[nInitialField + 1], false);
					}

					public Date getDateTc() throws InvalidRequest
					{
						return (Date) readFieldValue(fields[nInitialField + 2], false);
					}

					public Double getValue() throws InvalidRequest
					{
						return (Double) readFieldValue(fields[nInitialField + 3], false);
					}


					protected Tc(String strName, boolean bIsUnbound, boolean bIsOptional)
					{
						super(strName, bIsOptional, bIsUnbound);
						ExchangeVariable[] fieldDefs = new ExchangeVariable[4];
						fieldDefs[0] = new ExchangeVariable_Long("id_tipo_resto", "", true);
						fieldDefs[1] = new ExchangeVariable_Long("id_sec_inventario", "", true);
						fieldDefs[2] = new ExchangeVariable_DateTime("date_tc", "", true);
						fieldDefs[3] = new ExchangeVariable_Double("value", "", true);
						nInitialField = appendFields(fieldDefs);
					}

					public Tc()
					{
						this("tc", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

				}

			}

			/**
			 * Second formulas list, nested in Context. It is a separate class from
			 * Global.Formulas, so one cannot stand in for the other even though the element names
			 * match.
			 */
			public static class Formulas extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				public int getFormulaCount() throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Formula getFormula(int nInstanceIndex) throws InvalidRequest
				{
					return (Formula) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex);
				}


				protected Formulas(String strName, boolean bIsUnbound, boolean bIsOptional)
				{
					super(strName, bIsOptional, bIsUnbound);
			
					ExchangeStructure[] complexDefs = new ExchangeStructure[1];
					complexDefs[0] = new Formula();
			
					nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
				}

				public Formulas()
				{
					this("formulas", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Context formula entry with cod_for, date_formula and value at offsets 0 to 2.
				 * Unlike Global's Formula, it has no order field.
				 */
				public static class Formula extends ExchangeStructure
				{
					private int nInitialField;

					public Long getCodFor() throws InvalidRequest
					{
						return (Long) readFieldValue(fields[nInitialField + 0], false);
					}

					public Date getDateFormula() throws InvalidRequest
					{
						return (Date) readFieldValue(fields[nInitialField + 1], false);
					}

					/**
					 * Offset 2 here is value, whereas offset 2 in Global's Formula is
					 * date_formula. Copying getters between the two classes means checking the
					 * offsets.
					 */
					public Double getValue() throws InvalidRequest
					{
						return (Double) readFieldValue(fields[nInitialField + 2], false);
					}


					protected Formula(String strName, boolean bIsUnbound, boolean bIsOptional)
					{
						super(strName, bIsOptional, bIsUnbound);
						ExchangeVariable[] fieldDefs = new ExchangeVariable[3];
						fieldDefs[0] = new ExchangeVariable_Long("cod_for", "", true);
						fieldDefs[1] = new ExchangeVariable_DateTime("date_formula", "", true);
						fieldDefs[2] = new ExchangeVariable_Double("value", "", true);
						nInitialField = appendFields(fieldDefs);
					}

					public Formula()
					{
						this("formula", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

				}

			}

		}

	}

	/**
	 * Root of the tree, with one child definition, Global, at offset 0. Constructing it builds
	 * every nested definition through the chain of public constructors.
	 */
	static class __CenBdiFormuladorAux__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		public Global getGlobal() throws InvalidRequest
		{
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}


		protected __CenBdiFormuladorAux__(String strName, boolean bIsUnbound, boolean bIsOptional)
		{
			super(strName, bIsOptional, bIsUnbound);
	
			ExchangeStructure[] complexDefs = new ExchangeStructure[1];
			complexDefs[0] = new Global();
	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefs); 
		}

		/**
		 * Names the root element "CenBdiFormuladorAux" and attaches a StructureArrangerNudeImpl. A
		 * later writeArranger call can replace that arranger, as the DOM wrappers do for their own
		 * roots.
		 */
		public __CenBdiFormuladorAux__()
		{
			this("CenBdiFormuladorAux", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

	}

}
