/*
 * Describes the result message for the lab result-by-analysis query and lets the server fill it
 * in. A root CenLabResultAnalysis holds one Global of two counters and one ListResult of
 * DataResult entries, and each entry carries ten simple values plus lists of Pro and Param items.
 * Unlike the request, every accessor is a setter or an add or remove call, and each one writes
 * into the structure and then calls the matching update method on the same definition. Slots are
 * addressed as the base index returned by the append call plus a fixed offset, so each setter
 * depends on its entry's position in the definition array. A caller builds leaf items, adds them
 * to their parent, and hands Global and ListResult to the root.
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

public interface ICenLabResultAnalysisResult extends Result, IValidable

{
	/**
	 * Takes a fully built Global; the nested root's matching method stores it in its first complex
	 * slot.
	 */
	void setGlobal(Global _global) throws InvalidResult;

	/**
	 * Same contract as setGlobal, for the second complex slot, which holds the ListResult.
	 */
	void setListResult(ListResult _listResult) throws InvalidResult;

	public static class Global extends ExchangeStructure
	{
		/**
		 * Base index of num_prop in simpleDefinitions; recalc_analizer sits at base+1.
		 */
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
// --------------- Simple Variables
			ExchangeVariable aSimpleDefinitions[] = {
					new ExchangeVariable_Int("num_prop","Número de Propiedades - Para crear el dw dinámico", true),
					new ExchangeVariable_Int("recalc_analizer","Indica si el analizador se encuentra en recálculo", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
		}

		public Global()
		{
			this("Global",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void setNumProp(int _numProp) throws InvalidResult
		{
			// The int is boxed to Integer before the write because writeFieldValueObj takes an
			// object. The update call that follows targets the same definition, as in every setter
			// of this file.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],new Integer(_numProp));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}


		public void setRecalcAnalizer(int _recalcAnalizer) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],new Integer(_recalcAnalizer));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

	}	// Global

	
	public static class ListResult extends ExchangeStructure
	{
		/**
		 * Base index of the DataResult list definition; add and remove both address it at offset
		 * 0.
		 */
		private int nInitialComplexDefinition;

		protected ListResult(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
// --------------- Complex Variables
			ExchangeStructure aComplexDefinitions[] = {
					new ListResult.DataResult()
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public ListResult()
		{
			this("ListResult",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void addDataResult(ListResult.DataResult _a) throws InvalidResult
		{
			// Appends one DataResult instance to the list slot; each call adds another entry, and
			// no duplicate check is made here.
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(_a);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}


		public void removeDataResult(int _nIndex) throws InvalidResult
		{
			// Removes by position in the list slot; the index is passed through without a check in
			// this method.
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(_nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public static class DataResult extends ExchangeStructure
		{
			/**
			 * This type has two separate bases: simple values start at nInitialSimpleDefinition,
			 * and the Pro and Param lists start at nInitialComplexDefinition at offsets 0 and 1.
			 */
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected DataResult(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
// --------------- Simple Variables
				ExchangeVariable aSimpleDefinitions[] = {
						new ExchangeVariable_Long("id_analysis","Identificador del análisis",true),
						new ExchangeVariable_String("cod_analysis_end","Código de análisis definitivo", true),
						new ExchangeVariable_String("cod_type_sample","Código de Tipo de Muestra", true),
						new ExchangeVariable_Date("date_sample","Fecha de toma", true),
						new ExchangeVariable_String("cod_state_analyzer","Código Estado Análizador"),
						new ExchangeVariable_String("cod_state_analysis","Código Estado Análisis"),
						new ExchangeVariable_Int("insert_automatic","",true),
						new ExchangeVariable_Long("optimist_lock","optimist lock",true),
						new ExchangeVariable_Long("optimist_lock_analyzer","optimist lock del analyzador",true),
						new ExchangeVariable_String("cod_analysis_analyzer","Código de analisis en el analyzador",true),
				};
				// The ten setters below map in array order, from setIdAnalysis at base+0 to
				// setCodAnalysisAnalyzer at base+9. For example, setOptimistLock writes base+7,
				// the eighth entry optimist_lock.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
// --------------- Complex Variables
				ExchangeStructure aComplexDefinitions[] = {
						new ListResult.DataResult.Pro(),
						new ListResult.DataResult.Param()
				};
				// Pro must stay first and Param second, because addPro and removePro use offset 0
				// and addParam and removeParam use offset 1.
				nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
			}

			public DataResult()
			{
				// Passes repeatable false and mandatory true to the protected constructor, which
				// forwards them to the superclass with mandatory first.
				this("DataResult",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}


			public void addPro(ListResult.DataResult.Pro _a) throws InvalidResult
			{
				// A DataResult can collect any number of Pro items; each call adds one more
				// instance to the first complex slot.
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(_a);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}


			public void removePro(int _nIndex) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(_nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}


			public void addParam(ListResult.DataResult.Param _a) throws InvalidResult
			{
				// Same pattern as addPro, on the second complex slot.
				readFinalStructureForWrite(nInitialComplexDefinition+1).addInstance(_a);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
			}


			public void removeParam(int _nIndex) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition+1).removeInstance(_nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
			}

			/**
			 * Takes a boxed Long and writes it as given, so a null argument reaches
			 * writeFieldValueObj unchanged.
			 */
			public void setIdAnalysis(Long _idAnalysis) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],_idAnalysis);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setCodAnalysisEnd(String _codAnalysisEnd) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],_codAnalysisEnd);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodTypeSample(String _codTypeSample) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],_codTypeSample);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			public void setDateSample(Date _dateSample) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],_dateSample);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}


			public void setCodStateAnalyzer(String _codStateAnalyzer) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],_codStateAnalyzer);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}


			public void setCodStateAnalysis(String _codStateAnalysis) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5],_codStateAnalysis);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
			}


			/**
			 * Boxes the int, so unlike the Long and String setters this one cannot pass null into
			 * its slot.
			 */
			public void setInsertAutomatic(int _insertAutomatic) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6],new Integer(_insertAutomatic));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
			}


			public void setOptimistLock(Long _optimistLock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7],_optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
			}


			public void setOptimistLockAnalyzer(Long _optimistLockAnalyzer) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8],_optimistLockAnalyzer);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
			}


			public void setCodAnalysisAnalyzer(String _codAnalysisAnalyzer) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9],_codAnalysisAnalyzer);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
			}

			public static class Pro extends ExchangeStructure
			{
				/**
				 * Pro and Param also declare a field list separate from their simple variables;
				 * setName addresses it through fields and updateField rather than
				 * simpleDefinitions and updateSimpleStructure.
				 */
				private int nInitialField;
				private int nInitialSimpleDefinition;

				protected Pro(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
// --------------- Fields
					ExchangeVariable aFields[] = {
							new ExchangeVariable_String("name","")
					};
					nInitialField = appendFields(aFields);
// --------------- Simple Variables
					ExchangeVariable aSimpleDefinitions[] = {
							new ExchangeVariable_Long("id_p","",true),
							new ExchangeVariable_String("value_p","contenido del valor de referencia cuando referencia"),
							new ExchangeVariable_Int("type_pro","Tipo de Propiedad 1- Normal, 2 - Refererencia y 3- secuencial",true),
							new ExchangeVariable_Int("edit_p","Indica si la propiedad es editable",true),
							new ExchangeVariable_Long("optimist_lock","",true),
					};
					// Offsets from this base are id_p 0, value_p 1, type_pro 2, edit_p 3 and
					// optimist_lock 4, matching the setters below.
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
				}

				public Pro()
				{
					// The public constructor marks each Pro as repeatable and mandatory, and the
					// protected constructor forwards these flags to the superclass with mandatory
					// first.
					this("pro",true,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setName(String _name) throws InvalidResult
				{
					// name lives in the fields array, not the simple definitions, so the write is
					// followed by updateField.
					writeFieldValueObj(fields[nInitialField+0],_name);
					updateField(fields[nInitialField+0]);
				}
				
				public void setIdP(Long _idP) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],_idP);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}


				public void setValueP(String _valueP) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],_valueP);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}


				public void setTypePro(int _typePro) throws InvalidResult
				{
					// type_pro is an int slot; the description on its definition lists values 1, 2
					// and 3, and this setter does not check the value against them.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],new Integer(_typePro));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}


				public void setEditP(int _editP) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],new Integer(_editP));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
				}


				public void setOptimistLock(Long _optimistLock) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],_optimistLock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
				}

			}	// Pro

			public static class Param extends ExchangeStructure
			{
				private int nInitialField;
				private int nInitialSimpleDefinition;

				protected Param(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
// --------------- Fields
					ExchangeVariable aFields[] = {
							new ExchangeVariable_String("name","")
					};
					nInitialField = appendFields(aFields);
// --------------- Simple Variables
					ExchangeVariable aSimpleDefinitions[] = {
							new ExchangeVariable_Long("id_param","",true),
							new ExchangeVariable_Double("value",""),
							new ExchangeVariable_Long("optimist_lock","",true),
					};
					// Offsets from this base are id_param 0, value 1 and optimist_lock 2; value is
					// the only Double slot in this file.
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
				}

				public Param()
				{
					this("param",true,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setName(String _name) throws InvalidResult
				{
					writeFieldValueObj(fields[nInitialField+0],_name);
					updateField(fields[nInitialField+0]);
				}
				
				public void setIdParam(Long _idParam) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],_idParam);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}


				/**
				 * Takes a boxed Double, so null is passed on as is and does not become zero.
				 */
				public void setValue(Double _value) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],_value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}


				public void setOptimistLock(Long _optimistLock) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],_optimistLock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}

			}	// Param
		}	// DataResult

	}	// ListResult
	
	public static class __CenLabResultAnalysis__ extends ExchangeStructure
	{
		/**
		 * Base of the root's two complex slots, with Global at offset 0 and ListResult at offset
		 * 1, matching the array order below.
		 */
		private int nInitialComplexDefinition;

		protected __CenLabResultAnalysis__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
// --------------- Complex Variables
			ExchangeStructure aComplexDefinitions[] = {
					new ICenLabResultAnalysisResult.Global(),
					new ICenLabResultAnalysisResult.ListResult()
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public __CenLabResultAnalysis__()
		{
			this("CenLabResultAnalysis",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobal(ICenLabResultAnalysisResult.Global _global) throws InvalidResult
		{
			// Uses writeOnlyInstance here, where the list containers above use addInstance, then
			// updates the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(_global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void setListResult(ICenLabResultAnalysisResult.ListResult _listResult) throws InvalidResult
		{
			// Same write-then-update pattern, on offset 1 for the ListResult.
			readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(_listResult);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}


	}	// __CenLabResultAnalysis__
}
