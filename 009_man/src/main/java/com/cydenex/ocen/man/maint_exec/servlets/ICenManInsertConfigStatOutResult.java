/*
 * Describes the outgoing result for the config insert. Its shape mirrors the request, except that
 * each Elemento gains a Long id_config ahead of its two string fields. Building goes bottom-up:
 * fill an Elemento through its setters, add it to a Configuracion, then pass that to
 * setConfiguracion on the root. Every write first fetches a definition by base offset plus
 * position and writes the value or instance. It then passes that same definition to an update
 * call.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for result objects
 */
public interface ICenManInsertConfigStatOutResult extends Result, IValidable {
	
	/**
	 * Sets the 'configuracion' structure to the result
	 * @param Configuracion the specified structure
	 * @throws InvalidResult if an error occurs
	 */
	public void setConfiguracion(Configuracion Configuracion) throws isf.servlets.InvalidResult;
	
	public class __CenManInsertConfigStatOut__ extends ExchangeStructure {
		
		/**
		 * Base index of the complex definitions, and the only child, Configuracion, sits at +0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManInsertConfigStatOut__(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Configuracion(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInsertConfigStatOut__() {
			this("CenManInsertConfigStatOut", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setConfiguracion(Configuracion Configuracion) 
				throws isf.servlets.InvalidResult {
			// Uses writeOnlyInstance for the single Configuracion, where Configuracion uses
			// addInstance for its Elemento list.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Configuracion);
			// complexDefinitions is not the constructor's local array but a member reached from
			// this class. The index must match the line above so the write and the update touch
			// one definition.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
	}
	

	public class Configuracion extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		
		protected Configuracion(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Elemento(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Configuracion() {
			this("Configuracion", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addElemento(Elemento elemento) 
				throws isf.servlets.InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(elemento);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeElemento(int nIdx) 
				throws isf.servlets.InvalidResult {
			// Uses the same definition index as addElemento, so both edit one list of Elemento
			// instances.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIdx);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * A separate class from the request's Elemento, so a request element can't be passed to
		 * addElemento and its fields must be copied through the setters.
		 */
		public static class Elemento extends ExchangeStructure {
			
			private int nInitialSimpleDefinition;
			
			protected Elemento(
					String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = { 
						new ExchangeVariable_Long("id_config", "Id del elemento creado"), 
						new ExchangeVariable_String("tipo_elem", "Tipo del elemento a guardar"), 
						new ExchangeVariable_String("cod_elem", "Codigo o Id del elemento a guardar"), 
				};
				// Setter offsets follow this order: id_config +0, tipo_elem +1, cod_elem +2.
				// Inserting a field shifts every later setter's index, and tipo_elem sits at +1
				// here but at +0 in the request.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Elemento() {
				this("elemento", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdConfig(java.lang.Long id_config) 
					throws isf.servlets.InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_config);
				// The update call takes the same definition as the write just before it, so change
				// both indexes together.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setTipoElem(String tipo_elem) 
					throws isf.servlets.InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], tipo_elem);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodElem(String cod_elem) 
					throws isf.servlets.InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_elem);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
		}
		
	}

}
