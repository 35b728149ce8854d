/*
 * Builds the data layout of a lab analysis result as a tree of ExchangeStructure subclasses. The
 * root holds one Global block and one ListResult block, ListResult holds DataResult entries, and
 * each DataResult holds scalar analysis values plus lists of pro, paramAnalyzer and paramAnalysis
 * entries. Each constructor registers its children with the inherited append methods and keeps the
 * returned value as a base index. Every setter then addresses its slot in the inherited definition
 * array as that base plus a fixed position, writes the value or instance, and calls the matching
 * update method on the same slot. Children are created with their public constructors and attached
 * to a parent through the parent's set or add methods.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Result contract that combines Result and IValidable; its two setters have the same names and
 * signatures as the setters of the root structure class below.
 */
public interface ICenLabResultAnalysisIIResult extends Result, IValidable
{
// SETTERS
	public void setGlobal(Global global) throws InvalidResult;

	/**
	 * Both interface setters may throw InvalidResult, as does every setter of the nested
	 * structures.
	 */
	public void setListResult(ListResult listResult) throws InvalidResult;

	/**
	 * <p>
	 * Root structure
	 * </p>
	 */
	static public class __CenLabResultAnalysisII__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions. Global sits at base + 0 and ListResult
		 * at base + 1 in the inherited complexDefinitions array.
		 */
		private int nInitialComplexDefinition;

// CONSTRUCTORS
		/**
		 * @param strName
		 *            Name of the structure
		 * @param bRepeatable
		 *            Indicates if the structure is repeatable
		 * @param bMandatory
		 *            Indicates if the structure is mandatory for the result set
		 */
		protected __CenLabResultAnalysisII__(String strName, boolean bRepeatable,
				boolean bMandatory)
		{
			// The flags reach the superclass as name, mandatory, repeatable, which reverses this
			// constructor's own order for the two booleans. Every structure in this file passes
			// them the same way.
			super(strName, bMandatory, bRepeatable);
			/*
			 * --- Variable for complex definition ---
			 */
			ExchangeStructure[] complexDefinitions = { new ICenLabResultAnalysisIIResult.Global(), new ICenLabResultAnalysisIIResult.ListResult() };
			// The local array shadows the inherited complexDefinitions only inside this
			// constructor. Its order fixes the offsets the setters rely on, so inserting a child
			// anywhere but at the end shifts every later index.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * <p>
		 * Direct constructor of the root (main) structure.
		 * </p>
		 */
		public __CenLabResultAnalysisII__()
		{
			// The root is named CenLabResultAnalysisII and gets false for both repeatable and
			// mandatory.
			this("CenLabResultAnalysisII", false, false);
			// Only the public constructors install an arranger. The protected constructor sets up
			// definitions alone, so code that calls it directly gets no arranger from it.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Stores the given Global as the single instance of complex slot base + 0 through
		 * writeOnlyInstance, unlike the list setters, which add or remove instances. The same
		 * index goes to updateComplexStructure, so the update targets the slot just written.
		 */
		public void setGlobal(Global global) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Same pattern as setGlobal, at base + 1, for the ListResult slot; a mismatched index in
		 * either call would touch a different child.
		 */
		public void setListResult(ListResult listResult) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(listResult);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
	}

	/**
	 * Header block with one integer definition, num_prop, written through setNumProp.
	 */
	static public class Global extends ExchangeStructure
	{
		/**
		 * Base index of num_prop in the inherited simpleDefinitions array; setNumProp reads it at
		 * base + 0.
		 */
		private int nInitialSimpleDefinition;

// CONSTRUCTORS
		/**
		 * @param strName
		 *            Name of the structure
		 * @param bRepeatable
		 *            Indicates if the structure is repeatable
		 * @param bMandatory
		 *            Indicates if the structure is mandatory for the result set
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			/*
			 * --- Variable for simple definition ---
			 */
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Int("num_prop", "Número de Propiedades - Para crear el dw dinámico", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global()
		{
			// Named Global, with repeatable and mandatory both false.
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * The primitive int is boxed into an Integer before writing, so this value can never be
		 * null, unlike the object-typed setters elsewhere in this file.
		 */
		public void setNumProp(int num_prop) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(num_prop));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

	/**
	 * Container whose only child definition is DataResult. Entries are appended with addDataResult
	 * and dropped by position with removeDataResult.
	 */
	static public class ListResult extends ExchangeStructure
	{
		/**
		 * Base index of the single DataResult slot in complexDefinitions; both list methods use
		 * base + 0.
		 */
		private int nInitialComplexDefinition;

// CONSTRUCTORS
		/**
		 * @param strName
		 *            Name of the structure
		 * @param bRepeatable
		 *            Indicates if the structure is repeatable
		 * @param bMandatory
		 *            Indicates if the structure is mandatory for the result set
		 */
		protected ListResult(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			/*
			 * --- Variable for complex definition ---
			 */
			ExchangeStructure[] complexDefinitions = { new ICenLabResultAnalysisIIResult.ListResult.DataResult() };
			// The returned value becomes the base index; the one-element array means only offset 0
			// is valid for this structure.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListResult()
		{
			// Named ListResult, with repeatable and mandatory both false.
			this("ListResult", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends rather than replaces: each call adds another DataResult instance to slot base +
		 * 0, then refreshes that slot.
		 */
		public void addDataResult(DataResult dataResult) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(dataResult);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the instance at the given position within the DataResult slot. Handling of an
		 * out-of-range index is left to removeInstance, and any InvalidResult it raises propagates
		 * to the caller.
		 */
		public void removeDataResult(int index) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * One analysis record: sixteen scalar values set through the setters below, plus three
		 * child lists built as repeatable (pro, paramAnalyzer and paramAnalysis entries).
		 */
		static public class DataResult extends ExchangeStructure
		{
			/**
			 * Base for the sixteen scalars; positions 0 to 15 follow the order of the local array
			 * in the constructor.
			 */
			private int nInitialSimpleDefinition;
			/**
			 * Base for the child lists: +0 is Pro, +1 is ParamAnalyzer, +2 is ParamAnalysis.
			 */
			private int nInitialComplexDefinition;

// CONSTRUCTORS
			/**
			 * @param strName
			 *            Name of the structure
			 * @param bRepeatable
			 *            Indicates if the structure is repeatable
			 * @param bMandatory
			 *            Indicates if the structure is mandatory for the result
			 *            set
			 */
			protected DataResult(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				/*
				 * --- Variable for simple definition ---
				 */
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_analysis", "Identificador del análisis", true),
						new ExchangeVariable_String("cod_analysis_end", "Código de análisis definitivo", true),
						new ExchangeVariable_String("cod_type_sample", "Código de Tipo de Muestra", true),
						new ExchangeVariable_Date("date_sample", "Fecha de toma", true),
						new ExchangeVariable_String("cod_state_analysis", "Código Estado Análisis"),
						new ExchangeVariable_Int("recalc", "Indica si el analisis esta en recalculo"),
						new ExchangeVariable_Long("optimist_lock", "optimist lock del analisis", true),
						new ExchangeVariable_Long("cod_type_accion", "Tipo de acción del analisis", true),
						new ExchangeVariable_Long("node", "Nodo", true),
						new ExchangeVariable_String("description_node", "Descripción del Nodo", true),
						new ExchangeVariable_String("description_analyzer", "Descripción del Analizador", true),
						new ExchangeVariable_String("observaciones", "Observaciones"),
						new ExchangeVariable_Int("valida_cmb", "indica que el análisis ha sido definido como válido en OCEN CMB"),
						new ExchangeVariable_Long("grouping", "Indica si el análisis es una agrupación de análisis de la misma muestra"),
						new ExchangeVariable_Long("id_analysis_group", "Referencia del análisis agrupado del que forma parte un análisis."),
						new ExchangeVariable_Long("id_analyzer", "Identificador del análizador", true) };
				// Six entries are built without the third true argument: cod_state_analysis,
				// recalc, observaciones, valida_cmb, grouping and id_analysis_group. The other ten
				// pass true.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				/*
				 * --- Variable for complex definition ---
				 */
				ExchangeStructure[] complexDefinitions = { new ICenLabResultAnalysisIIResult.ListResult.DataResult.Pro(),
						new ICenLabResultAnalysisIIResult.ListResult.DataResult.ParamAnalyzer(),
						new ICenLabResultAnalysisIIResult.ListResult.DataResult.ParamAnalysis() };
				// Simple definitions are appended before complex ones, and each append keeps its
				// own base, so each setter must use the array and base matching its kind.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public DataResult()
			{
				// Named DataResult, with repeatable false and mandatory true.
				this("DataResult", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Adds one Pro instance to child slot base + 0; repeated calls grow that list.
			 */
			public void addPro(Pro pro) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(pro);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * The stored offsets are plain ints and never change here; only the instance list in
			 * the Pro slot is affected.
			 */
			public void removePro(int index) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Same add pattern for ParamAnalyzer entries at child offset 1.
			 */
			public void addParamAnalyzer(ParamAnalyzer paramAnalyzer) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(paramAnalyzer);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			}

			/**
			 * Removes a ParamAnalyzer instance by position within slot base + 1.
			 */
			public void removeParamAnalyzer(int index) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			}

			/**
			 * Same add pattern for ParamAnalysis entries at child offset 2.
			 */
			public void addParamAnalysis(ParamAnalysis paramAnalysis) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 2).addInstance(paramAnalysis);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
			}

			/**
			 * Removes a ParamAnalysis instance by position within slot base + 2.
			 */
			public void removeParamAnalysis(int index) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 2).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
			}

			/**
			 * Object-typed setters pass the argument on unchanged, so a null argument reaches
			 * writeFieldValueObj as null.
			 */
			public void setIdAnalysis(Long id_analysis) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_analysis);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCodAnalysisEnd(String cod_analysis_end) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_analysis_end);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodTypeSample(String cod_type_sample) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_type_sample);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Position 3, date_sample, is the only Date definition in this structure.
			 */
			public void setDateSample(Date date_sample) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], date_sample);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setCodStateAnalysis(String cod_state_analysis) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], cod_state_analysis);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * recalc is an int definition, so the primitive is boxed into an Integer before
			 * writing.
			 */
			public void setRecalc(int recalc) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], new Integer(recalc));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * optimist_lock is at position 6 and is a Long, so it can be passed as null.
			 */
			public void setOptimistLock(Long optimist_lock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			public void setCodTypeAccion(Long cod_type_accion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], cod_type_accion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			public void setNode(Long node) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], node);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			public void setDescriptionNode(String description_node) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], description_node);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			public void setDescriptionAnalyzer(String description_analyzer) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], description_analyzer);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			public void setObservaciones(String observaciones) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], observaciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			/**
			 * Worked index: valida_cmb is the thirteenth entry, so it lives at base + 12; with a
			 * base of 0 that is simpleDefinitions[12].
			 */
			public void setValidaCmb(int valida_cmb) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], new Integer(valida_cmb));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

			public void setGrouping(Long grouping) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], grouping);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}

			public void setIdAnalysisGroup(Long id_analysis_group) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], id_analysis_group);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}

			/**
			 * Last scalar, at position 15. A new scalar appended after id_analyzer would need its
			 * setter to use base + 16.
			 */
			public void setIdAnalyzer(Long id_analyzer) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], id_analyzer);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}

			/**
			 * Repeatable entry named pro with one field, name, and five scalars: id_p, value_p,
			 * type_pro, edit_p and visible.
			 */
			static public class Pro extends ExchangeStructure
			{
				/**
				 * Base index into the inherited fields array, kept separately from the simple
				 * definition base.
				 */
				private int nInitialField;
				private int nInitialSimpleDefinition;

// CONSTRUCTORS
				/**
				 * @param strName
				 *            Name of the structure
				 * @param bRepeatable
				 *            Indicates if the structure is repeatable
				 * @param bMandatory
				 *            Indicates if the structure is mandatory for the
				 *            result set
				 */
				protected Pro(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					/*
					 * --- Variable for field definition ---
					 */
					ExchangeVariable[] fields = { new ExchangeVariable_String("name", "") };
					// The name entry goes through appendFields rather than
					// appendSimpleDefinitions, so its setter writes to fields and calls
					// updateField.
					nInitialField = appendFields(fields);
					/*
					 * --- Variable for simple definition ---
					 */
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_p", "", true),
							new ExchangeVariable_String("value_p",
									"contenido del valor de referencia cuando referencia"),
							new ExchangeVariable_Int("type_pro",
									"Tipo de Propiedad 1- Normal, 2 - Refererencia y 3- secuencial", true),
							new ExchangeVariable_Int("edit_p", "Indica si la propiedad es editable", true),
							new ExchangeVariable_Int("visible", "Inidica si el valor de la propiedad es visible", true) };
					// Only value_p among these five is built without the third true argument.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Pro()
				{
					// Lowercase name pro, with repeatable and mandatory both true.
					this("pro", true, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Uses the fields array and updateField, not simpleDefinitions and
				 * updateSimpleStructure; swapping them would address the wrong array.
				 */
				public void setName(String name) throws InvalidResult
				{
					writeFieldValueObj(fields[nInitialField + 0], name);
					updateField(fields[nInitialField + 0]);
				}

				public void setIdP(Long id_p) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_p);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setValueP(String value_p) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value_p);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				/**
				 * type_pro, edit_p and visible are int definitions boxed from primitives, so these
				 * three cannot be set to null.
				 */
				public void setTypePro(int type_pro) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Integer(type_pro));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setEditP(int edit_p) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Integer(edit_p));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setVisible(int visible) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Integer(visible));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}
			}

			/**
			 * Repeatable entry named paramAnalyzer: a name field plus id_param, value, orden,
			 * decimal_number, lower_limit and upper_limit, where only the two limits are built
			 * without the third argument.
			 */
			static public class ParamAnalyzer extends ExchangeStructure
			{
				/**
				 * Base index of the name entry in the fields array.
				 */
				private int nInitialField;
				/**
				 * Base for the six scalars, positions 0 to 5 in constructor order.
				 */
				private int nInitialSimpleDefinition;

// CONSTRUCTORS
				/**
				 * @param strName
				 *            Name of the structure
				 * @param bRepeatable
				 *            Indicates if the structure is repeatable
				 * @param bMandatory
				 *            Indicates if the structure is mandatory for the
				 *            result set
				 */
				protected ParamAnalyzer(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					/*
					 * --- Variable for field definition ---
					 */
					ExchangeVariable[] fields = { new ExchangeVariable_String("name", "") };
					nInitialField = appendFields(fields);
					/*
					 * --- Variable for simple definition ---
					 */
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_param", "", true),
							new ExchangeVariable_Double("value", "", true),
							new ExchangeVariable_Long("orden", "orden del parámetro definido en el analizador", true),
							new ExchangeVariable_Long("decimal_number", "numero de decimales del parámetro", true),
							new ExchangeVariable_Double("lower_limit", "límite inferior del parámetro de la solicitud"),
							new ExchangeVariable_Double("upper_limit", "límite superior del parámetro de la solicitud") };
					// The returned value is the base used by every scalar setter below.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ParamAnalyzer()
				{
					// Lowercase name paramAnalyzer, with repeatable and mandatory both true.
					this("paramAnalyzer", true, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setName(String name) throws InvalidResult
				{
					writeFieldValueObj(fields[nInitialField + 0], name);
					updateField(fields[nInitialField + 0]);
				}

				public void setIdParam(Long id_param) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_param);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				/**
				 * value and both limits are Double, the other scalars Long, and the name field is
				 * a String.
				 */
				public void setValue(Double value) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setOrden(Long orden) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], orden);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setDecimalNumber(Long decimal_number) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], decimal_number);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setLowerLimit(Double lower_limit) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], lower_limit);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void setUpperLimit(Double upper_limit) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], upper_limit);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}
			}

			/**
			 * Like ParamAnalyzer but with eleven scalars. It inserts four int flags, a1 to a4,
			 * after value and adds out_range at the end, which moves orden, decimal_number and the
			 * limits four positions later.
			 */
			static public class ParamAnalysis extends ExchangeStructure
			{
				/**
				 * Base index of the name entry in the fields array.
				 */
				private int nInitialField;
				/**
				 * Base for the eleven scalars, positions 0 to 10 in constructor order.
				 */
				private int nInitialSimpleDefinition;

// CONSTRUCTORS
				/**
				 * @param strName
				 *            Name of the structure
				 * @param bRepeatable
				 *            Indicates if the structure is repeatable
				 * @param bMandatory
				 *            Indicates if the structure is mandatory for the
				 *            result set
				 */
				protected ParamAnalysis(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					/*
					 * --- Variable for field definition ---
					 */
					ExchangeVariable[] fields = { new ExchangeVariable_String("name", "") };
					nInitialField = appendFields(fields);
					/*
					 * --- Variable for simple definition ---
					 */
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_param", "", true),
							new ExchangeVariable_Double("value", "valor del parametro"),
							new ExchangeVariable_Int("a1", "si vale 1 el parametro tiene alarma de tolerancia", true),
							new ExchangeVariable_Int("a2", "si vale 1 el parametro tiene alarma de tramos", true),
							new ExchangeVariable_Int("a3", "si vale 1 el parametro tiene alarma delimites cmb", true),
							new ExchangeVariable_Int("a4", "si vale 1 el parametro tiene alarma de asociacion de patrones", true),
							new ExchangeVariable_Long("orden", "orden del parámetro definido en el analizador", true),
							new ExchangeVariable_Long("decimal_number", "numero de decimales del parámetro", true),
							new ExchangeVariable_Double("lower_limit", "límite inferior del parámetro de la solicitud"),
							new ExchangeVariable_Double("upper_limit", "límite superior del parámetro de la solicitud"),
							new ExchangeVariable_Long("out_range", "indica si el parámetro resultado de la media de componentes está fuera del rango de desviación") };
					// The returned value is the base used by every scalar setter below.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ParamAnalysis()
				{
					// Lowercase name paramAnalysis, with repeatable and mandatory both true.
					this("paramAnalysis", true, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setName(String name) throws InvalidResult
				{
					writeFieldValueObj(fields[nInitialField + 0], name);
					updateField(fields[nInitialField + 0]);
				}

				public void setIdParam(Long id_param) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_param);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				/**
				 * Here value is built without the third argument, unlike value in ParamAnalyzer,
				 * which passes true.
				 */
				public void setValue(Double value) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				/**
				 * a1 to a4 occupy positions 2 to 5 and are boxed from int, so none of them can be
				 * null.
				 */
				public void setA1(int a1) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Integer(a1));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setA2(int a2) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Integer(a2));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setA3(int a3) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Integer(a3));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void setA4(int a4) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], new Integer(a4));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				/**
				 * Worked index: orden sits at base + 6 here, against base + 2 in ParamAnalyzer,
				 * because of the four flags before it. A setter copied between the two classes
				 * needs its offset changed.
				 */
				public void setOrden(Long orden) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], orden);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}

				public void setDecimalNumber(Long decimal_number) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], decimal_number);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}

				public void setLowerLimit(Double lower_limit) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], lower_limit);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
				}

				public void setUpperLimit(Double upper_limit) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], upper_limit);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
				}

				/**
				 * out_range is the last entry, at base + 10, and is a Long rather than an int like
				 * the a flags.
				 */
				public void setOutRange(Long out_range) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], out_range);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
				}
			}
		}
	}
}
