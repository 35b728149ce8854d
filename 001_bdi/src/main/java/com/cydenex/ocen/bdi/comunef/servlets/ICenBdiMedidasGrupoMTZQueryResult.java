/*
 * Declares the setters a query result for measurements must offer, along with the nested exchange
 * structures that hold its data. The root holds a group code and a time zone id, plus two parallel
 * lists of measures: queried and modified. Each measure has four strings and one list of rows, and
 * each row holds a Double value, its string form and two timestamp strings. Every class appends
 * its child definitions in its protected constructor and keeps the start offset it gets back. Each
 * setter or add/remove then addresses that offset plus a fixed position, and calls the matching
 * update method on the same slot. Callers build bottom-up: fill a Row, add it to Mediciones, set
 * that on a Medida, add the Medida to a list holder, then set the holder on the root.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Setters a result must provide; the __CenBdiMedidasGrupoMTZQuery__ class below has methods with
 * the same names and types, but it extends ExchangeStructure and does not declare this interface.
 */
public interface ICenBdiMedidasGrupoMTZQueryResult extends Result,IValidable 
{

	public void setMedidasConsultadas(MedidasConsultadas MedidasConsultadas) throws InvalidResult;
	public void setMedidasModificadas(MedidasModificadas MedidasModificadas) throws InvalidResult;
	public void setCodGrupo(String CodGrupo) throws InvalidResult;
	public void setIdZonaHoraria(Long IdZonaHoraria) throws InvalidResult;

	/**
	 * List holder for Medida entries; it has no plain fields, only the one complex definition
	 * found at its stored offset.
	 */
	public static class MedidasConsultadas extends ExchangeStructure
	{
		/**
		 * Start index of this class's definitions in the inherited complexDefinitions array, as
		 * returned by appendComplexDefinitions; every access adds 0 because there is one entry.
		 */
		private int nInitialComplexDefinition;

		protected MedidasConsultadas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited complexDefinitions field only inside the
			// constructor; the methods below read the inherited field through the stored offset.
			ExchangeStructure[] complexDefinitions = 
			{
				new Medida(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public MedidasConsultadas()
		{
			this("MedidasConsultadas", false, false);
			// Runs only after the delegated constructor has appended every definition, so the
			// arranger is given the fully populated structure.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends one Medida to the list slot, then updates that same slot; a new mutator should
		 * keep both calls and use the same offset in each.
		 */
		public void addMedida(Medida Medida) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Medida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * nIndex picks which added instance goes; no bounds check is made here, that is left to
		 * removeInstance.
		 */
		public void removeMedida(int nIndex) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * One measure: four string fields at nInitialField plus 0 to 3, and one nested Mediciones
		 * slot at nInitialComplexDefinition.
		 */
		public static class Medida extends ExchangeStructure
		{
			/**
			 * Plain fields and complex definitions are appended to different inherited arrays, so
			 * each keeps its own offset and must not be swapped.
			 */
			private int nInitialField;
			private int nInitialComplexDefinition;
	
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] fields =
				{	
					new ExchangeVariable_String("codMedida",""),
					new ExchangeVariable_String("codMedidaInGen",""),
					new ExchangeVariable_String("desMedida",""),
					new ExchangeVariable_String("unidad",""),
				};
				// Declaration order fixes the setter offsets: codMedida 0, codMedidaInGen 1,
				// desMedida 2, unidad 3; inserting a field shifts every later setter.
				nInitialField = appendFields(fields);		
				ExchangeStructure[] complexDefinitions =
				{
					new Mediciones(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
	
			public Medida()
			{
				this("Medida", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			public void setCodMedida(String codMedida) throws InvalidResult
			{
				// Value is written first and then updateField is called on the same field entry,
				// the same pair used by every field setter here.
				writeFieldValueObj(fields[nInitialField + 0], codMedida);
				updateField(fields[nInitialField + 0]);	
			}
			public void setCodMedidaInGen(String codMedidaInGen) throws InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 1], codMedidaInGen);
				updateField(fields[nInitialField + 1]);	
			}
			public void setDesMedida(String desMedida) throws InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 2], desMedida);
				updateField(fields[nInitialField + 2]);	
			}
			public void setUnidad(String unidad) throws InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 3], unidad);
				updateField(fields[nInitialField + 3]);	
			}

			/**
			 * A single nested slot, filled with writeOnlyInstance rather than the addInstance the
			 * list holders use.
			 */
			public void setMediciones(Mediciones Mediciones) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Mediciones);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Row list belonging to one measure, laid out like the MedidasConsultadas holder.
			 */
			public static class Mediciones extends ExchangeStructure
			{
				private int nInitialComplexDefinition;
		
				protected Mediciones(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions =
					{
						new Row(),
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
		
				public Mediciones()
				{
					this("Mediciones", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
		
				public void addRow(Row Row) throws InvalidResult
				{
							readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}
				public void removeRow(int nIndex) throws InvalidResult
				{
							readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}
		
				/**
				 * One reading: Valor is typed Double, the other three are strings.
				 */
				public static class Row extends ExchangeStructure
				{
					private int nInitialField;
		
					protected Row(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						ExchangeVariable[] fields =
						{	
							new ExchangeVariable_Double("Valor",""),
							new ExchangeVariable_String("ValorStr",""),
							new ExchangeVariable_String("fechaLocal",""),
							new ExchangeVariable_String("fechaUTC",""),
						};
						// Offsets are Valor 0, ValorStr 1, fechaLocal 2, fechaUTC 3; setValor's
						// Double parameter matches the ExchangeVariable_Double at offset 0.
						nInitialField = appendFields(fields);		
					}
		
					public Row()
					{
						this("Row", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}
		
					public void setValor(Double Valor) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 0], Valor);
						updateField(fields[nInitialField + 0]);	
					}
					public void setValorStr(String ValorStr) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 1], ValorStr);
						updateField(fields[nInitialField + 1]);	
					}
					public void setFechaLocal(String fechaLocal) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 2], fechaLocal);
						updateField(fields[nInitialField + 2]);	
					}
					public void setFechaUTC(String fechaUTC) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 3], fechaUTC);
						updateField(fields[nInitialField + 3]);	
					}
		
				}
			}
		}		
	}
	
	/**
	 * Same layout as MedidasConsultadas but with its own nested Medida, Mediciones and Row
	 * classes; these are distinct Java types, so a MedidasConsultadas.Medida cannot be passed to
	 * addMedida here, and a change to one tree has to be repeated in the other to keep them alike.
	 */
	public static class MedidasModificadas extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected MedidasModificadas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new Medida(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public MedidasModificadas()
		{
			this("MedidasModificadas", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addMedida(Medida Medida) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Medida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeMedida(int nIndex) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Field and complex offsets match MedidasConsultadas.Medida exactly.
		 */
		public static class Medida extends ExchangeStructure
		{
			private int nInitialField;
			private int nInitialComplexDefinition;
	
			protected Medida(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] fields =
				{	
					new ExchangeVariable_String("codMedida",""),
					new ExchangeVariable_String("codMedidaInGen",""),
					new ExchangeVariable_String("desMedida",""),
					new ExchangeVariable_String("unidad",""),
				};
				// codMedida 0, codMedidaInGen 1, desMedida 2, unidad 3, as in the queried tree.
				nInitialField = appendFields(fields);		
				ExchangeStructure[] complexDefinitions =
				{
					new Mediciones(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
	
			public Medida()
			{
				this("Medida", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			public void setCodMedida(String codMedida) throws InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 0], codMedida);
				updateField(fields[nInitialField + 0]);	
			}
			public void setCodMedidaInGen(String codMedidaInGen) throws InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 1], codMedidaInGen);
				updateField(fields[nInitialField + 1]);	
			}
			public void setDesMedida(String desMedida) throws InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 2], desMedida);
				updateField(fields[nInitialField + 2]);	
			}
			public void setUnidad(String unidad) throws InvalidResult
			{
				writeFieldValueObj(fields[nInitialField + 3], unidad);
				updateField(fields[nInitialField + 3]);	
			}

			public void setMediciones(Mediciones Mediciones) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Mediciones);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public static class Mediciones extends ExchangeStructure
			{
				private int nInitialComplexDefinition;
		
				protected Mediciones(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions =
					{
						new Row(),
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
		
				public Mediciones()
				{
					this("Mediciones", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
		
				public void addRow(Row Row) throws InvalidResult
				{
							readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}
				public void removeRow(int nIndex) throws InvalidResult
				{
							readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}
		
				/**
				 * Row for the modified tree; same offsets as the queried Row, from Valor 0 to
				 * fechaUTC 3.
				 */
				public static class Row extends ExchangeStructure
				{
					private int nInitialField;
		
					protected Row(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						ExchangeVariable[] fields =
						{	
							new ExchangeVariable_Double("Valor",""),
							new ExchangeVariable_String("ValorStr",""),
							new ExchangeVariable_String("fechaLocal",""),
							new ExchangeVariable_String("fechaUTC",""),

						};
						nInitialField = appendFields(fields);		
					}
		
					public Row()
					{
						this("Row", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}
		
					public void setValor(Double Valor) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 0], Valor);
						updateField(fields[nInitialField + 0]);	
					}
					public void setValorStr(String ValorStr) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 1], ValorStr);
						updateField(fields[nInitialField + 1]);	
					}
					public void setFechaLocal(String fechaLocal) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 2], fechaLocal);
						updateField(fields[nInitialField + 2]);	
					}
					public void setFechaUTC(String fechaUTC) throws InvalidResult
					{
						writeFieldValueObj(fields[nInitialField + 3], fechaUTC);
						updateField(fields[nInitialField + 3]);	
					}
		
				}
			}
		}	
		
	}
	/**
	 * Root structure named CenBdiMedidasGrupoMTZQuery, holding two simple definitions followed by
	 * two complex ones.
	 */
	public static class __CenBdiMedidasGrupoMTZQuery__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __CenBdiMedidasGrupoMTZQuery__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// CodGrupo sits at simple offset 0 and the Long IdZonaHoraria at 1; both pass the
			// extra true flag.
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_String("CodGrupo", "", true),
				new ExchangeVariable_Long("IdZonaHoraria", "Identificador de la Zona Horaria de la petición", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// MedidasConsultadas is complex offset 0 and MedidasModificadas is 1; the two holder
			// setters depend on this order.
			ExchangeStructure[] complexDefinitions = 
			{
				new MedidasConsultadas(),
				new MedidasModificadas(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiMedidasGrupoMTZQuery__()
		{
			this("CenBdiMedidasGrupoMTZQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setMedidasConsultadas(MedidasConsultadas MedidasConsultadas) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(MedidasConsultadas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void setMedidasModificadas(MedidasModificadas MedidasModificadas) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(MedidasModificadas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
		/**
		 * Simple definitions are paired with updateSimpleStructure, not updateField, matching the
		 * inherited array they were appended to.
		 */
		public void setCodGrupo(String CodGrupo) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CodGrupo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setIdZonaHoraria(Long IdZonaHoraria) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], IdZonaHoraria);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
