/*
 * Builds the current-consumption output: one consumes_reales list of consume_real entries, each a
 * row of eleven String fields from cod_central to produccion_estimada. A writer creates a
 * ConsumeReal, fills it with its setters, adds it with addConsumeReal, and finally passes the list
 * to setConsumesReales. Energy and production amounts travel as text, so callers format them
 * before setting.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICurrentConsumeOutputResult extends Result, IValidable {

/**
 * Asigna la lista de consumos reales.
 * 
 * @param consumesReales				Valor del campo
 */
	public void setConsumesReales (ConsumesReales consumesReales) throws InvalidResult;

	static class __CurrentConsumeOutput__ extends ExchangeStructure {
	
		protected __CurrentConsumeOutput__ (String strName, boolean bRepeatable, boolean bMandatory) {
			// super takes (name, mandatory, repeatable), the opposite order of this constructor's
			// flags.
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new ConsumesReales()
			};
			// The returned offset marks where consumes_reales sits among the inherited complex
			// definitions; the setter adds 0 to it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
	
		public __CurrentConsumeOutput__() {
			this("currentConsume_output", false, false);
			// Only this constructor installs the arranger; building through the protected
			// constructor skips it.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Asigna la lista de consumos reales.
		 * 
		 * @param consumes_reales				Valor del campo
		 */
		public void setConsumesReales( ConsumesReales consumes_reales ) throws InvalidResult {
			// Hands the whole list to the write view of position 0 through writeOnlyInstance, then
			// calls updateComplexStructure on the same position; keep both indexes equal.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(consumes_reales);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);		}
	
		private int nInitialComplexDefinition;
	}

	static class ConsumesReales extends ExchangeStructure {

		protected ConsumesReales (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new ConsumeReal()
			};
			// consume_real definitions begin at this offset; add and remove both work on position
			// 0 from it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ConsumesReales() {
			this("consumes_reales", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Añade un consumo real a la lista.
		 * 
		 * @param consume_real						Valor del campo
		 */
		public void addConsumeReal( ConsumeReal consume_real ) throws InvalidResult {
			// Each call passes one entry to addInstance on position 0, which is how rows are
			// accumulated here, then updates that definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(consume_real);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Elimina un consumo real de la lista.
		 * 
		 * @param consumeRealIndex					Índice de la instancia
		 */
		public void removeConsumeReal( int consumeRealIndex ) throws InvalidResult {
			// consumeRealIndex selects the instance to drop by its position in the list; the same
			// update call follows as in addConsumeReal.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(consumeRealIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		static public class ConsumeReal extends ExchangeStructure {

			protected ConsumeReal (String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, bMandatory, bRepeatable);
				// Positions follow this order, 0 cod_central through 10 produccion_estimada; each
				// setter hardcodes its position, so inserting a field here means renumbering every
				// setter after it.
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_String("cod_central", "id central"),
					new ExchangeVariable_String("cod_grupo", "id group"),
					new ExchangeVariable_String("tipo_comb", "id type fuel"),
					new ExchangeVariable_String("subtipo_comb", "id subtype fuel"),
					new ExchangeVariable_String("comb", "id fuel"),
					new ExchangeVariable_String("energia_consumo_pci", "cantidad en unidad energética PCI"),
					new ExchangeVariable_String("cod_unidad_pci", "id unit"),
					new ExchangeVariable_String("energia_consumo_pcs", "cantidad en unidad energética PCS"),
					new ExchangeVariable_String("cod_unidad_pcs", "id unit"),
					new ExchangeVariable_String("produccion", "produccion"),
					new ExchangeVariable_String("produccion_estimada", "produccion estimada")
				};
				// Worked example: with a returned offset of 2, setProduccion (position 9) writes
				// slot 11 of the inherited simpleDefinitions array.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public ConsumeReal() {
				// Traced: repeatable false and mandatory true arrive at super as mandatory true
				// and repeatable false.
				this("consume_real", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public void setCodCentral(String cod_central) throws InvalidResult {

				// Writes the value, then calls updateSimpleStructure on the same definition; every
				// setter below repeats this pair with its own position.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], (String)cod_central);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
		
			public void setCodGrupo(String cod_grupo) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], (String)cod_grupo);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		
			public void setTipoComb(String tipo_comb) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], (String)tipo_comb);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		
			public void setSubtipoComb(String subtipo_comb) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], (String)subtipo_comb);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
		
			public void setComb(String comb) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], (String)comb);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		
			public void setEnergiaConsumoPci(String energia_consumo_pci) throws InvalidResult {

				// The energy amount is a String like every other field here, so the caller decides
				// its number format.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], (String)energia_consumo_pci);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
		
			public void setCodUnidadPci(String cod_unidad_pci) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], (String)cod_unidad_pci);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
		
			public void setEnergiaConsumoPcs(String energia_consumo_pcs) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], (String)energia_consumo_pcs);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
		
			public void setCodUnidadPcs(String cod_unidad_pcs) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], (String)cod_unidad_pcs);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			public void setProduccion(String produccion) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], (String)produccion);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			public void setProduccionEstimada(String produccion_estimada) throws InvalidResult {

				// Position 10 is the last definition; a new field would take position 11.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], (String)produccion_estimada);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
		
			private int nInitialSimpleDefinition;
		}

		private int nInitialComplexDefinition;
	}

}
