package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;

/**
REQUEST for the CenLabAnalyzerDelete operation.<br><br>
 **/
public interface ICenLabAnalyzerDeleteRequest extends isf.servlets.Request, isf.servlets.IValidable {

	/**
     * non-repeatable structure at level 1<br>
     * @return the CenLabAnalyzer object or NULL if not set
     */
	public  com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerDeleteRequest.CenLabAnalyzer getCenLabAnalyzer() throws isf.servlets.InvalidRequest;


 
	class __CenLabAnalyzerDelete__ extends isf.servlets.ExchangeStructure {

		/* member variables for simple/complex structure data */
		private int nInitialComplexDefinition;
 
		/**
		 * Flags arrive as repeatable, then mandatory, and are passed to super in the order
		 * mandatory, repeatable.
		 */
		protected __CenLabAnalyzerDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
 
			// Each entry's position in this array becomes its offset from
			// nInitialComplexDefinition, and the getter below relies on that offset.
			ExchangeStructure[] arrWorkingDefinitions = new isf.servlets.ExchangeStructure[] {
				new CenLabAnalyzer() 
			};	 	
				
			
			/* append complexdefinitions to structure definitions */
			nInitialComplexDefinition = appendComplexDefinitions(arrWorkingDefinitions);
		}
		
		public __CenLabAnalyzerDelete__() {
			this("CenLabAnalyzerDelete", false, false /* LISTMANDATORY REQUESTED*/);
			// Runs after this(...) has appended the definitions, so the arranger is attached to a
			// fully defined structure.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		} 
		
		 
		/**
		* GETTER for the requested data
		*/
		public  com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerDeleteRequest.CenLabAnalyzer
			getCenLabAnalyzer() throws isf.servlets.InvalidRequest {
			// The structure is non-repeatable, so only instance 0 is read.
			return (com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerDeleteRequest.CenLabAnalyzer)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
 
	}


	/* nested structure data classes */ 
	class CenLabAnalyzer extends isf.servlets.ExchangeStructure {

		/* member variables for simple/complex structure data */
		private int nInitialSimpleDefinition;
 
		protected CenLabAnalyzer(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
 
			// Array order fixes the offsets: id_analyzer is base + 0 and optimist_lock is base +
			// 1. Reordering here means changing both getters.
			ExchangeVariable[] arrWorkingDefinitions = new isf.servlets.ExchangeVariable[] {
				new isf.servlets.ExchangeVariable_Long("id_analyzer", "ANALIZER ID", true),
				new isf.servlets.ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) 
			};	 	
				
			
			/* append simpledefinitions to structure definitions */
			nInitialSimpleDefinition = appendSimpleDefinitions(arrWorkingDefinitions);
		}
		
		public CenLabAnalyzer() {
			// The wire name is "CenLab_analyzer", with an underscore, unlike the class name.
			this("CenLab_analyzer", false, false /* LISTMANDATORY REQUESTED*/);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		} 
		
	 
		/**
		 * GETTER for the requested data
		 * @return NULL if id_analyzer field value is not set
		 */
		public  Long   getIdAnalyzer() throws isf.servlets.InvalidRequest {
			return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * GETTER for the requested data
		 * @return NULL if optimist_lock field value is not set
		 */
		public  Long   getOptimistLock() throws isf.servlets.InvalidRequest {
			return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

 
	}

}
