package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for request objects
 */
public interface ICenManLaborUnitsUpdateRequest extends Request, IValidable {
	
	/**
	 * Gets the 'header' structure from the request
	 * @throws InvalidRequest if an error occurs
	 */
	public Header getHeader() throws isf.servlets.InvalidRequest;
	
	/**
	 * Gets the 'unitsList' structure from the request
	 * @throws InvalidRequest if an error occurs
	 */
	public UnitsList getUnitsList() throws isf.servlets.InvalidRequest;

	/**
	 * Root of the request, with two children read as instance 0 each: Header at offset +0 and
	 * UnitsList at +1.
	 */
	public class __CenManLaborUnitsUpdate__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		
		protected __CenManLaborUnitsUpdate__(
				String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach super as (mandatory, repeatable), the reverse of this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Header(), 
					new UnitsList(), 
			};
			// If appendComplexDefinitions returns n, getHeader reads index n and getUnitsList
			// reads n + 1. Swapping the array entries would swap what the two getters return.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManLaborUnitsUpdate__() {
			this("CenManLaborUnitsUpdate", false, false);
			// Only the public constructor attaches an arranger. The protected one never does.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		public Header getHeader() throws isf.servlets.InvalidRequest {
			return (Header) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public UnitsList getUnitsList() throws isf.servlets.InvalidRequest {
			return (UnitsList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		
	}
	

	/**
	 * Header holds only simple fields, so it keeps a simple-definition offset rather than a
	 * complex one.
	 */
	public class Header extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected Header(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Offsets are id_labor_units_list 0, code 1, descripcion 2, tipo 3, optimist_lock 4.
			// Every field except code is built with the extra true argument.
			ExchangeVariable simpleDefinitions[] = { 
					new ExchangeVariable_Long("id_labor_units_list", "Identificador de Labor Unit", true), 
					new ExchangeVariable_String("code", "C\u00f3digo de Labor Unit"), 
					new ExchangeVariable_String("descripcion", "Descripci\u00f3n de Labor Unit", true), 
					new ExchangeVariable_String("tipo", "Tipo de Labor Unit", true), 
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true), 
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Header() {
			// Both flags are false here, unlike the nested list entries, which pass true as the
			// third argument.
			this("header", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Gets the 'id_labor_units_list' field value from the request
		 * @return a instance of java.lang.Long containing the field value 
		 * @exception isf.servlets.InvalidRequest if an error occurs
		 */
		public java.lang.Long getIdLaborUnitsList() throws isf.servlets.InvalidRequest {
			// This is the inherited simpleDefinitions field, not the constructor's local array.
			// Each getter's offset must match the array above.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Gets the 'code' field value from the request
		 * @return a instance of String containing the field value 
		 * @exception isf.servlets.InvalidRequest if an error occurs
		 */
		public String getCode() throws isf.servlets.InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		/**
		 * Gets the 'descripcion' field value from the request
		 * @return a instance of String containing the field value 
		 * @exception isf.servlets.InvalidRequest if an error occurs
		 */
		public String getDescripcion() throws isf.servlets.InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		/**
		 * Gets the 'tipo' field value from the request
		 * @return a instance of String containing the field value 
		 * @exception isf.servlets.InvalidRequest if an error occurs
		 */
		public String getTipo() throws isf.servlets.InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		/**
		 * Gets the 'optimist_lock' field value from the request
		 * @return a instance of java.lang.Long containing the field value 
		 * @exception isf.servlets.InvalidRequest if an error occurs
		 */
		public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
	}
	

	/**
	 * UnitsList has no simple fields; its only child is the UnitDescription list.
	 */
	public class UnitsList extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		
		protected UnitsList(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new UnitDescription(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UnitsList() {
			this("UnitsList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Valid indexes for getUnitDescription run from 0 to this count minus one.
		 */
		public int getUnitDescriptionCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public UnitDescription getUnitDescription(int nIdx) 
				throws isf.servlets.InvalidRequest {
			return (UnitDescription) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIdx);
		}
		
		public static class UnitDescription extends ExchangeStructure {
			
			private int nInitialSimpleDefinition;
			
			protected UnitDescription(
					String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Offsets are id_labor_unit_description 0, id_labor_units_list 1, cod_categoria 2,
				// num_personas 3, optimist_lock 4. This id_labor_units_list is separate from the
				// one in Header, and nothing here checks that the two agree.
				ExchangeVariable simpleDefinitions[] = { 
						new ExchangeVariable_Long("id_labor_unit_description", "Identificador de la categor\u00EDa de Labor Unit", true), 
						new ExchangeVariable_Long("id_labor_units_list", "Identificador de de Labor Unit", true), 
						new ExchangeVariable_String("cod_categoria", "C\u00F3digo de la categor\u00EDa de Labor Unit", true), 
						new ExchangeVariable_Long("num_personas", "N\u00FAmero de personas inclu\u00EDdas en la categor\u00EDa del Labor Unit", true), 
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true), 
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public UnitDescription() {
				// Here false binds to bRepeatable and true binds to bMandatory.
				this("UnitDescription", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Gets the 'id_labor_unit_description' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getIdLaborUnitDescription() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			/**
			 * Gets the 'id_labor_units_list' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getIdLaborUnitsList() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			/**
			 * Gets the 'cod_categoria' field value from the request
			 * @return a instance of String containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public String getCodCategoria() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			/**
			 * Gets the 'num_personas' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getNumPersonas() throws isf.servlets.InvalidRequest {
				// The Long cast matches the ExchangeVariable_Long declared at offset 3. Changing
				// that declaration means changing this cast too.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			/**
			 * Gets the 'optimist_lock' field value from the request
			 * @return a instance of java.lang.Long containing the field value 
			 * @exception isf.servlets.InvalidRequest if an error occurs
			 */
			public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
		}
		
	}

}
