/*
 * Declares a tree of exchange structures and typed variables that carries property columns, column
 * and row labels, measurements, trace rows, emission rows and property history, plus the result
 * interface that accepts the filled top of that tree. The root structure holds one AllData, which
 * holds six list containers. Each list holds any number of repeatable row structures, and HistData
 * rows nest one more list level down to DataPro rows. Every protected constructor registers its
 * children or variables with the base class and keeps the returned starting index, which setters
 * then offset by the child's position in the registered array. The public no-argument constructors
 * chain to that constructor first and only then install a StructureArrangerNudeImpl2 over the
 * finished structure.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result contract over the AllData subtree; through IValidable it also takes part in the
 * validation that interface defines, and InvalidResult lets an implementation refuse what it is
 * given.
 */
public interface ICenBdiIgFilterTraceDataResult extends Result, IValidable
{
	/**
	 * Takes the whole AllData subtree in one call; the interface offers no per-list setters, so
	 * the six lists are set on the AllData instance before it is passed here.
	 */
	public void setAllData(AllData AllData) throws InvalidResult;

	/**
	 * Root structure named CenBdiIgFilterTraceData, built as neither repeatable nor mandatory,
	 * whose only complex child is AllData at offset 0.
	 */
	public static class __CenBdiIgFilterTraceData__ extends ExchangeStructure2
	{
/**
 * Base index returned by appendComplexDefinitions; setters add the child's position in the
 * constructor's array to it, so the value comes from the base class registration and is not fixed
 * at 0 by this code.
 */
private int nInitialComplexDefinition;
		
		/**
		 * Builds the definitions under any name and flags, but unlike the public constructor it
		 * installs no arranger, so a caller using it directly gets none from this class.
		 */
		protected __CenBdiIgFilterTraceData__(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bRepeatable, bMandatory);
			
			// The setters read the inherited complexDefinitions field, not this local array of the
			// same name, so the offsets they use assume appendComplexDefinitions placed these
			// children there in this order.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new AllData()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenBdiIgFilterTraceData__()
		{
			// Chaining first guarantees the child definitions are registered before the arranger
			// is created over this object.
			this("CenBdiIgFilterTraceData", false, false);
			// The arranger receives the fully defined structure; leaving this call out gives an
			// object whose definitions exist but which lacks the arranger every public constructor
			// in this document installs.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//*********************************************************************
		// SETTERS
		//*********************************************************************		
		
		public void setAllData(AllData AllData) throws InvalidResult
		{
			// writeOnlyInstance is used because AllData is a single child; if
			// appendComplexDefinitions had returned 0, this would target index 0 + 0, the AllData
			// definition appended in the constructor.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(AllData);
			// Follows the write and uses the same index, so the base class updates the definition
			// that was just written; change both indices together.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

		}
	};
	/**
	 * Single, non-mandatory container whose six complex children are lists, each replaced as a
	 * whole by its setter.
	 */
	public static class AllData extends ExchangeStructure2
	{
private int nInitialComplexDefinition;
		
		protected AllData(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bRepeatable, bMandatory);
			
			// Array order fixes the setter offsets: ListProp 0, ListColRow 1, ListDataMeasurements
			// 2, ListDataTraceBDM 3, ListDataEmision 4, ListPropertyHist 5. Inserting or
			// reordering an entry means renumbering every setter below.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ListProp(), new ListColRow(), new ListDataMeasurements(), new ListDataTraceBDM(), new ListDataEmision(), new ListPropertyHist()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public AllData()
		{
			// Element name AllData, not repeatable and not mandatory, following the parameter
			// order of the protected constructor.
			this("AllData", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//*********************************************************************
		// SETTERS
		//*********************************************************************		
		
		public void setListProp(ListProp listProp) throws InvalidResult
		{
			// Uses writeOnlyInstance as for every list in this class, whereas the repeatable rows
			// inside each list go through addInstance and removeInstance.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(listProp);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

		}
		
		public void setListColRow(ListColRow listColRow) throws InvalidResult
		{
			// Offset 1 is the second array entry, ListColRow; the update on the next line must use
			// the same offset.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 1).writeOnlyInstance(listColRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);

		}
		
		public void setListDataMeasurements(ListDataMeasurements ListDataMeasurements) throws InvalidResult
		{
			// Offset 2 resolves to ListDataMeasurements in the constructor array.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 2).writeOnlyInstance(ListDataMeasurements);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);

		}
		
		public void setListDataTraceBDM(ListDataTraceBDM ListDataTraceBDM) throws InvalidResult
		{
			// Offset 3 resolves to ListDataTraceBDM.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 3).writeOnlyInstance(ListDataTraceBDM);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);

		}
		
		public void setListDataEmision(ListDataEmision ListDataEmision) throws InvalidResult
		{
			// Worked example: with a base of 3 returned by appendComplexDefinitions, offset 4
			// resolves to index 7, the ListDataEmision definition.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 4).writeOnlyInstance(ListDataEmision);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 4]);

		}
		
		public void setListPropertyHist(ListPropertyHist ListPropertyHist) throws InvalidResult
		{
			// Offset 5 is the last entry, ListPropertyHist; a seventh list appended to the
			// constructor array would take offset 6.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 5).writeOnlyInstance(ListPropertyHist);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 5]);

		}
		
		/**
		 * Container of property columns whose element name is listProp in lower camel case, unlike
		 * most of the other lists; it holds any number of Col rows at offset 0.
		 */
		public static class ListProp extends ExchangeStructure2
		{
	/**
	 * Same role as in the root: base index into the inherited complexDefinitions for this list's
	 * single child definition.
	 */
	private int nInitialComplexDefinition;
			
			protected ListProp(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				
				// Only one child definition is registered, so add and remove both use offset 0.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new Col()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public ListProp()
			{
				this("listProp", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//*********************************************************************
			// SETTERS
			//*********************************************************************		
			
			public void addCol(Col col) throws InvalidResult
			{
				// addInstance appends another Col under the same definition; Col is built as
				// repeatable, which matches this add and remove pair rather than a single write.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(col);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			public void removeCol(int nIndex) throws InvalidResult
			{
				// nIndex is a position among the Col instances added so far; the structure update
				// follows so the definition is refreshed after the removal.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			/**
			 * One repeatable property column row carrying a Long id_property and a String
			 * des_property.
			 */
			public static class Col extends ExchangeStructure2
			{
/**
 * Base index returned by appendSimpleDefinitions; setters add each variable's position in the
 * constructor array to it.
 */
private int nInitialSimpleDefinition;
				
				protected Col(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					
					// Both variables pass the trailing true argument; the setters address
					// id_property at offset 0 and des_property at offset 1, in this array's order.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Long("id_property", "Código de propiedad en vista", true), new ExchangeVariable_String("des_property", "Descripción de la propiedad", true)};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Col()
				{
					// true is passed as bRepeatable and false as bMandatory, which is what allows
					// ListProp to hold several Col rows.
					this("col", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				//*********************************************************************
				// SETTERS
				//*********************************************************************		
				
				public void setIdProperty(Long id_property) throws InvalidResult
				{
					// Writes through the inherited simpleDefinitions array at base plus 0 and then
					// updates the same variable; keep this offset aligned with id_property's
					// position in the constructor array.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				public void setDesProperty(String des_property) throws InvalidResult
				{
					// Offset 1 is des_property, the second and last variable of Col.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], des_property);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			};
		};
		
		/**
		 * Container of column and row labels keyed by measure code, holding repeatable ColRow
		 * entries at offset 0.
		 */
		public static class ListColRow extends ExchangeStructure2
		{
	private int nInitialComplexDefinition;
			
			protected ListColRow(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				
				// Single child definition, so both list operations below use offset 0.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ColRow()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public ListColRow()
			{
				this("listColRow", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//*********************************************************************
			// SETTERS
			//*********************************************************************		
			
			public void addColRow(ColRow colRow) throws InvalidResult
			{
				// Appends one more ColRow; ColRow is built as repeatable.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(colRow);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			public void removeColRow(int nIndex) throws InvalidResult
			{
				// Removes the ColRow at position nIndex and then refreshes the definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			/**
			 * Repeatable row pairing a Long cod_measure with a column label and a row label.
			 */
			public static class ColRow extends ExchangeStructure2
			{
private int nInitialSimpleDefinition;
				
				protected ColRow(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					
					// Offsets are cod_measure 0, des_col 1 and des_row 2; each of the three
					// variables passes the trailing true argument.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Long("cod_measure", "Campo cod_medida", true), new ExchangeVariable_String("des_col", "Descripción de la columna", true), new ExchangeVariable_String("des_row", "Descripción de la fila", true)};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public ColRow()
				{
					// Built as repeatable and not mandatory, matching the add and remove pair of
					// ListColRow.
					this("colRow", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				//*********************************************************************
				// SETTERS
				//*********************************************************************		
				
				public void setCodMeasure(Long cod_measure) throws InvalidResult
				{
					// Offset 0 is the Long cod_measure variable.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_measure);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				public void setDesCol(String des_col) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], des_col);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				public void setDesRow(String des_row) throws InvalidResult
				{
					// des_row is the third variable in the constructor array, hence offset 2.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], des_row);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}
			};
		};
		
		/**
		 * Container of measurement rows, holding repeatable Data entries at offset 0.
		 */
		public static class ListDataMeasurements extends ExchangeStructure2
		{
	private int nInitialComplexDefinition;
			
			protected ListDataMeasurements(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				
				// Single child definition; Data sits at offset 0.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new Data()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public ListDataMeasurements()
			{
				this("ListDataMeasurements", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//*********************************************************************
			// SETTERS
			//*********************************************************************		
			
			public void addData(Data Data) throws InvalidResult
			{
				// Appends another Data row under the single repeatable definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(Data);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			public void removeData(int nIndex) throws InvalidResult
			{
				// Removes the Data row at position nIndex, then refreshes the definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			/**
			 * Repeatable measurement row mixing Long, String, DateTime and Double variables.
			 */
			public static class Data extends ExchangeStructure2
			{
private int nInitialSimpleDefinition;
				
				protected Data(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					
					// Offsets run cod_measure 0, description 1, measurement_date_ts 2, value 3,
					// id_flag_pi 4, user_update 5. Only cod_measure passes the trailing true
					// argument.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Long("cod_measure", "Campo cod_medida", true), new ExchangeVariable_String("description", "Campo des_medida en cenbdm_medidas"), new ExchangeVariable_DateTime("measurement_date_ts", ""), new ExchangeVariable_Double("value", "Valor de la medición"), new ExchangeVariable_String("id_flag_pi", "Identificador del código de validación"), new ExchangeVariable_String("user_update", "Usuario que realizó la última actualización")};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Data()
				{
					// Element name Data, repeatable and not mandatory.
					this("Data", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				//*********************************************************************
				// SETTERS
				//*********************************************************************		
				
				public void setCodMeasure(Long cod_measure) throws InvalidResult
				{
					// Offset 0, the Long cod_measure variable.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_measure);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				public void setDescription(String description) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], description);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				public void setMeasurementDateTs(Date measurement_date_ts) throws InvalidResult
				{
					// Offset 2 is the ExchangeVariable_DateTime definition, which is why this
					// setter takes a java.util.Date.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], measurement_date_ts);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}
				public void setValue(Double value) throws InvalidResult
				{
					// Offset 3 is the ExchangeVariable_Double definition, matching the Double
					// parameter.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}
				public void setIdFlagPi(String id_flag_pi) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], id_flag_pi);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}
				public void setUserUpdate(String user_update) throws InvalidResult
				{
					// user_update is the sixth and last variable, hence offset 5.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], user_update);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}
			};
		};
		
		/**
		 * Container of trace rows, holding repeatable Trace entries at offset 0.
		 */
		public static class ListDataTraceBDM extends ExchangeStructure2
		{
	private int nInitialComplexDefinition;
			
			protected ListDataTraceBDM(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				
				// Single child definition; Trace sits at offset 0.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new Trace()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public ListDataTraceBDM()
			{
				this("ListDataTraceBDM", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//*********************************************************************
			// SETTERS
			//*********************************************************************		
			
			public void addTrace(Trace Trace) throws InvalidResult
			{
				// Appends another Trace row under the single repeatable definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(Trace);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			public void removeTrace(int nIndex) throws InvalidResult
			{
				// Removes the Trace row at position nIndex, then refreshes the definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			/**
			 * Repeatable trace row carrying a measure code, two timestamps, a value, a flag
			 * description, an observations text and an order number.
			 */
			public static class Trace extends ExchangeStructure2
			{
private int nInitialSimpleDefinition;
				
				protected Trace(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					
					// Offsets run cod_measure 0, measurement_date_ts 1, date_generation_ts 2,
					// value 3, des_flag_pi 4, user_update 5, observations 6, order 7. Unlike Data,
					// this row has des_flag_pi instead of id_flag_pi and no description, so Data
					// offsets do not carry over.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Long("cod_measure", "Campo cod_medida", true), new ExchangeVariable_DateTime("measurement_date_ts", "Campo fecha de la medición"), new ExchangeVariable_DateTime("date_generation_ts", "Campo de generación del registro histórico"), new ExchangeVariable_Double("value", "Valor de la medición"), new ExchangeVariable_String("des_flag_pi", "Descripción del código de validación"), new ExchangeVariable_String("user_update", "Usuario que realizó la última actualización"), new ExchangeVariable_String("observations", "Campo observaciones"), new ExchangeVariable_Long("order", "Orden de generación del histórico")};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public Trace()
				{
					// Element name Trace, repeatable and not mandatory.
					this("Trace", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				//*********************************************************************
				// SETTERS
				//*********************************************************************		
				
				public void setCodMeasure(Long cod_measure) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_measure);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				public void setMeasurementDateTs(Date measurement_date_ts) throws InvalidResult
				{
					// Offset 1 here, not 2 as in Data, because Trace has no description variable
					// before measurement_date_ts.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], measurement_date_ts);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				public void setDateGenerationTs(Date date_generation_ts) throws InvalidResult
				{
					// Offset 2 is the second DateTime variable, date_generation_ts.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], date_generation_ts);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}
				public void setValue(Double value) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}
				public void setDesFlagPi(String des_flag_pi) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], des_flag_pi);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}
				public void setUserUpdate(String user_update) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], user_update);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}
				public void setObservations(String observations) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], observations);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}
				public void setOrder(Long order) throws InvalidResult
				{
					// order is the eighth variable, offset 7; the setter writes the Long without
					// any check of its own.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], order);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}
			};
		};
		
		/**
		 * Container of emission rows, holding repeatable GlobalEmision entries at offset 0.
		 */
		public static class ListDataEmision extends ExchangeStructure2
		{
	private int nInitialComplexDefinition;
			
			protected ListDataEmision(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				
				// Single child definition; GlobalEmision sits at offset 0.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new GlobalEmision()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public ListDataEmision()
			{
				this("ListDataEmision", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//*********************************************************************
			// SETTERS
			//*********************************************************************		
			
			public void addGlobalEmision(GlobalEmision GlobalEmision) throws InvalidResult
			{
				// Appends another GlobalEmision row under the single repeatable definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(GlobalEmision);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			public void removeGlobalEmision(int nIndex) throws InvalidResult
			{
				// Removes the GlobalEmision row at position nIndex, then refreshes the definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			/**
			 * Repeatable emission row, the widest row in the tree with eleven variables.
			 */
			public static class GlobalEmision extends ExchangeStructure2
			{
private int nInitialSimpleDefinition;
				
				protected GlobalEmision(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					
					// Offsets run cod_measure 0, id_hist_data 1, desManagedRow 2,
					// measurement_date_ts 3, date_generation_ts 4, value 5, des_flag_pi 6,
					// user_update 7, observations 8, bath 9, mod_hist 10. Five of them pass the
					// trailing true argument: cod_measure, id_hist_data, desManagedRow, bath and
					// mod_hist.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Long("cod_measure", "Campo cod_medida", true), new ExchangeVariable_Long("id_hist_data", "Identificador del histórico", true), new ExchangeVariable_String("desManagedRow", "Descripción Fila", true), new ExchangeVariable_DateTime("measurement_date_ts", "Campo fecha de la medición"), new ExchangeVariable_DateTime("date_generation_ts", "Campo de generación del registro histórico"), new ExchangeVariable_Double("value", "Valor de la medición"), new ExchangeVariable_String("des_flag_pi", "Descripción del código de validación"), new ExchangeVariable_String("user_update", "Usuario que realizó la última actualización"), new ExchangeVariable_String("observations", "Campo observaciones"), new ExchangeVariable_Long("bath", "", true), new ExchangeVariable_Long("mod_hist", "Campo ID_hist_data_update", true)};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				public GlobalEmision()
				{
					// Element name GlobalEmision, repeatable and not mandatory.
					this("GlobalEmision", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				//*********************************************************************
				// SETTERS
				//*********************************************************************		
				
				public void setCodMeasure(Long cod_measure) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_measure);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				public void setIdHistData(Long id_hist_data) throws InvalidResult
				{
					// Offset 1 is the Long id_hist_data, inserted before the dates, which shifts
					// every later offset by two compared with Trace.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_hist_data);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				public void setDesManagedRow(String desManagedRow) throws InvalidResult
				{
					// desManagedRow is the one camel-case variable name in this row; the setter
					// uses it as it stands at offset 2.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], desManagedRow);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}
				public void setMeasurementDateTs(Date measurement_date_ts) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], measurement_date_ts);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}
				public void setDateGenerationTs(Date date_generation_ts) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], date_generation_ts);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}
				public void setValue(Double value) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}
				public void setDesFlagPi(String des_flag_pi) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], des_flag_pi);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}
				public void setUserUpdate(String user_update) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], user_update);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}
				public void setObservations(String observations) throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], observations);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
				}
				public void setBath(Long bath) throws InvalidResult
				{
					// Offset 9, the Long bath variable.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], bath);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
				}
				public void setModHist(Long mod_hist) throws InvalidResult
				{
					// Offset 10 is the highest in the file; a variable appended after mod_hist
					// would take offset 11.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], mod_hist);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
				}
			};
		};
		
		/**
		 * Container of property history entries, holding repeatable HistData at offset 0.
		 */
		public static class ListPropertyHist extends ExchangeStructure2
		{
	private int nInitialComplexDefinition;
			
			protected ListPropertyHist(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				
				// Single child definition; HistData sits at offset 0.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new HistData()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public ListPropertyHist()
			{
				this("ListPropertyHist", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//*********************************************************************
			// SETTERS
			//*********************************************************************		
			
			public void addHistData(HistData HistData) throws InvalidResult
			{
				// Appends another HistData entry under the single repeatable definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(HistData);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			public void removeHistData(int nIndex) throws InvalidResult
			{
				// Removes the HistData entry at position nIndex, then refreshes the definition.
				readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

			}
			
			/**
			 * Repeatable history entry that, unlike the other rows, registers no variables of its
			 * own, only one nested ListPro, so it keeps a complex base index rather than a simple
			 * one.
			 */
			public static class HistData extends ExchangeStructure2
			{
	private int nInitialComplexDefinition;
				
				protected HistData(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					
					// Single complex child, so setListPro uses offset 0.
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ListPro()};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
				public HistData()
				{
					// Repeatable, so ListPropertyHist can hold several HistData entries, each with
					// its own ListPro.
					this("HistData", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				//*********************************************************************
				// SETTERS
				//*********************************************************************		
				
				public void setListPro(ListPro ListPro) throws InvalidResult
				{
					// Written with writeOnlyInstance as AllData's lists are, so one HistData
					// carries a single ListPro while the repeatable DataPro rows sit inside it.
					readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(ListPro);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

				}
				
				/**
				 * Non-repeatable list of DataPro rows, nested inside HistData.
				 */
				public static class ListPro extends ExchangeStructure2
				{
		private int nInitialComplexDefinition;
					
					protected ListPro(String strName, boolean bRepeatable, boolean bMandatory) 
					{
						super(strName, bRepeatable, bMandatory);
						
						// Single child definition; DataPro sits at offset 0.
						ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new DataPro()};
						nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					}
					
					public ListPro()
					{
						this("ListPro", false, false);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}
					
					
					//*********************************************************************
					// SETTERS
					//*********************************************************************		
					
					public void addDataPro(DataPro dataPro) throws InvalidResult
					{
						// Appends another DataPro row under the single repeatable definition.
						readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(dataPro);
						updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

					}
					
					public void removeDataPro(int nIndex) throws InvalidResult
					{
						// Removes the DataPro row at position nIndex, then refreshes the
						// definition.
						readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
						updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

					}
					
					/**
					 * Repeatable property value row with Long id_property, String value_str and
					 * Long id_hist_data, each passing the trailing true argument.
					 */
					public static class DataPro extends ExchangeStructure2
					{
	private int nInitialSimpleDefinition;
						
						protected DataPro(String strName, boolean bRepeatable, boolean bMandatory) 
						{
							super(strName, bRepeatable, bMandatory);
							
							// Offsets are id_property 0, value_str 1 and id_hist_data 2.
							// id_property also appears in Col and id_hist_data in GlobalEmision,
							// but nothing in this class ties the values together.
							ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Long("id_property", "Código de propiedad en vista", true), new ExchangeVariable_String("value_str", "", true), new ExchangeVariable_Long("id_hist_data", "Identificador del histórico", true)};
							nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
						}
						
						public DataPro()
						{
							// Element name dataPro starts in lower case, like col and colRow,
							// while the enclosing ListPro does not.
							this("dataPro", true, false);
							this.writeArranger(new StructureArrangerNudeImpl2(this));
						}
						
						
						//*********************************************************************
						// SETTERS
						//*********************************************************************		
						
						public void setIdProperty(Long id_property) throws InvalidResult
						{
							// Offset 0, the Long id_property variable.
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property);
							updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
						}
						public void setValueStr(String value_str) throws InvalidResult
						{
							// Offset 1 is value_str, a String variable.
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value_str);
							updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
						}
						public void setIdHistData(Long id_hist_data) throws InvalidResult
						{
							// id_hist_data is the third and last variable, hence offset 2.
							writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], id_hist_data);
							updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
						}
					};
				};
			};
		};
	};
};
