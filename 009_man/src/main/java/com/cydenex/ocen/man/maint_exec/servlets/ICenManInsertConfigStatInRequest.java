/*
 * Describes the incoming request as nested exchange structures: a root holding one Configuracion,
 * which holds a list of Elemento entries, each with two string fields. Each class registers its
 * child definitions in its constructor and keeps the offset returned by the append call. The
 * getters add a fixed position to that offset to find a definition, then read an instance or a
 * field value from it. Callers reach the data by going from getConfiguracion to getElementoCount
 * and getElemento.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for request objects
 */
public interface ICenManInsertConfigStatInRequest extends Request, IValidable {
	
	/**
	 * Gets the 'configuracion' structure from the request
	 * @throws InvalidRequest if an error occurs
	 */
	public Configuracion getConfiguracion() throws isf.servlets.InvalidRequest;

	public class __CenManInsertConfigStatIn__ extends ExchangeStructure {
		
		/**
		 * The code treats this as the base index of this class's complex definitions, and
		 * getConfiguracion reads the one at this index plus 0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManInsertConfigStatIn__(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Configuracion(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInsertConfigStatIn__() {
			this("CenManInsertConfigStatIn", false, false);
			// Only the no-argument constructor installs an arranger, so a subclass using the
			// protected constructor must call writeArranger itself.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		public Configuracion getConfiguracion() throws isf.servlets.InvalidRequest {
			// Reads instance 0 only, so just one Configuracion under the root is ever returned.
			return (Configuracion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
		
		public int getElementoCount() throws isf.servlets.InvalidRequest {
			// Counts instances of the same definition getElemento reads from, so loop nIdx from 0
			// up to this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Elemento getElemento(int nIdx) 
				throws isf.servlets.InvalidRequest {
			return (Elemento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIdx);
		}
		
		public static class Elemento extends ExchangeStructure {
			
			private int nInitialSimpleDefinition;
			
			protected Elemento(
					String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = { 
						new ExchangeVariable_String("tipo_elem", "Tipo del elemento a guardar"), 
						new ExchangeVariable_String("cod_elem", "Pk del elemento a guardar"), 
				};
				// The entry order above fixes the getters' offsets, with tipo_elem at +0 and
				// cod_elem at +1.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Elemento() {
				this("elemento", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Gets the 'tipo_elem' field value from the request
			 * @return a instance of String containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public String getTipoElem() throws isf.servlets.InvalidRequest {
				// This simpleDefinitions is not the constructor's local array, which is out of
				// scope here. The field is found at base index plus 0.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			/**
			 * Gets the 'cod_elem' field value from the request
			 * @return a instance of String containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public String getCodElem() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
		}
		
	}

}
