/*
 * Reads the request that changes SIE fuel codes, shaped as a tree of exchange structures: a root
 * holding one fuel list, which holds repeated fuel entries of four values each. Each constructor
 * appends its child definitions to the base class and keeps the returned start index. Every getter
 * reads at that index plus a fixed offset. A caller walks from the root to getFuelList, then
 * getFuelCount and getFuel(i), then the field getters.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSieCcModifyFuelsRequest extends Request, IValidable {

	public FuelList getFuelList () throws InvalidRequest ;

	public static class	__CenCmbSieCcModifyFuels__	extends ExchangeStructure {
		private		int	nInitialComplexDefinition;
		protected 	__CenCmbSieCcModifyFuels__ (String strName, boolean bRepeatable, boolean bMandatory) {
		   super (strName, bMandatory, bRepeatable);
		   ExchangeStructure[] arrayComplexDefinitions = {
				   new FuelList()
		   };
		   // Keeps the index at which the FuelList definition was appended; getFuelList reads
		   // through it.
		   nInitialComplexDefinition = appendComplexDefinitions (arrayComplexDefinitions);
		}

		public __CenCmbSieCcModifyFuels__ () {
		   this ("CenCmbSieCcModifyFuels", false, false);
		   writeArranger (new StructureArrangerNudeImpl (this));
		}

		public FuelList getFuelList () throws InvalidRequest {		
			// Reads only instance 0, so the request carries one list; the cast throws
			// ClassCastException if a different structure sits at that index.
			return (FuelList) readFinalStructureForRead (nInitialComplexDefinition).readInstance (0);
		}

	}	


	static class FuelList	extends ExchangeStructure {
		private		int	nInitialComplexDefinition;
		protected 	FuelList (String strName, boolean bRepeatable, boolean bMandatory) {
		   super (strName, bMandatory, bRepeatable);
		   ExchangeStructure[] arrayComplexDefinitions = {
				   new Fuel()
		   };
		   // Start index of the Fuel definition; both getFuelCount and getFuel read through it.
		   nInitialComplexDefinition = appendComplexDefinitions (arrayComplexDefinitions);
		}

		public FuelList () {
		   this ("fuelList", false, false);
		   writeArranger (new StructureArrangerNudeImpl (this));
		}

		public int getFuelCount () throws InvalidRequest {			
			return readFinalStructureForRead (nInitialComplexDefinition).readInstanceCount ();
		}

		/**
		 * nIndex should stay below getFuelCount(); the cast relies on the Fuel definition appended
		 * in the constructor.
		 */
		public Fuel getFuel (int nIndex) throws InvalidRequest {
			return (Fuel) readFinalStructureForRead (nInitialComplexDefinition).readInstance (nIndex);
		}

		public static class	Fuel	extends ExchangeStructure {
			private	int nInitialSimpleDefinition;
			protected 	Fuel (String strName, boolean bRepeatable, boolean bMandatory) {
			   super (strName, bMandatory, bRepeatable);
			   ExchangeVariable[] arraySimpleDefinitions = {
					   new ExchangeVariable_Long("n_datos_nivel_agr", "Codigo de la tabla CENCMB_DATOS_NIVEL_AGR", true)
						,new ExchangeVariable_Long("n_sie_cc_combustibles", "Codigo de la tabla CENCMB_SIE_CC_COMBUSTIBLES")
						,new ExchangeVariable_Long("optimist_lock", "Optimist lock del registro de la tabla CENCMB_SIE_CC_COMBUSTIBLES")
						,new ExchangeVariable_String("cod_combustible_sie", "Codigo del combustible para el interface SIE")
			   };
			   // The getters read at this start plus 0 to 3, in array order, so reordering the
			   // array means changing every offset; cod_combustible_sie, for example, is start+3.
			   nInitialSimpleDefinition = appendSimpleDefinitions (arraySimpleDefinitions);
			}

			public Fuel () {
			   // Passes false for bRepeatable and true for bMandatory; the protected constructor
			   // hands them to super in the order (name, bMandatory, bRepeatable).
			   this ("fuel", false, true);
			   writeArranger (new StructureArrangerNudeImpl (this));
			}

			/**
			 * Returns a primitive long, so a null from readFieldValue would throw
			 * NullPointerException on unboxing. It passes true where the other getters pass false.
			 */
			public long getNDatosNivelAgr () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], true);
			}

			public Long getNSieCcCombustibles () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
			}

			public Long getOptimistLock () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
			}

			public String getCodCombustibleSie () throws InvalidRequest {								
				return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
			}

		}	
	}	

}
