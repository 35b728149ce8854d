package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;

/**
RESULT for the CenLabAnalyzerDelete operation.<br><br> 
**/
public interface ICenLabAnalyzerDeleteResult extends isf.servlets.Result, isf.servlets.IValidable {

	/**
     * non-repeatable structure at level 1<br>
     * @param cenLabAnalyzer CenLabAnalyzer inner class instance
     */
	public void setCenLabAnalyzer(com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerDeleteResult.CenLabAnalyzer  cenLabAnalyzer) throws isf.servlets.InvalidResult ;


 
	class __CenLabAnalyzerDelete__ extends isf.servlets.ExchangeStructure {

		/* member variables for simple/complex structure data */
		private int nInitialComplexDefinition;
 
		protected __CenLabAnalyzerDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
 
			// As in the request, array position gives the offset from nInitialComplexDefinition
			// that setCenLabAnalyzer uses.
			ExchangeStructure[] arrWorkingDefinitions = new isf.servlets.ExchangeStructure[] {
				new CenLabAnalyzer() 
			};	 	
				
			
			/* append complexdefinitions to structure definitions */
			nInitialComplexDefinition = appendComplexDefinitions(arrWorkingDefinitions);
		}
		
		public __CenLabAnalyzerDelete__() {
			this("CenLabAnalyzerDelete", false, false /* LISTMANDATORY REQUESTED*/);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		} 
		
		 
		/**
		 * Stores the given instance as the only one of this non-repeatable structure, then updates
		 * the same definition at base + 0.
		 */
		public void setCenLabAnalyzer(com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerDeleteResult.CenLabAnalyzer  cenLabAnalyzer) throws isf.servlets.InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(cenLabAnalyzer);
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}


	/* nested structure data classes */ 
	class CenLabAnalyzer extends isf.servlets.ExchangeStructure {

		/* member variables for simple/complex structure data */
		private int nInitialSimpleDefinition;
 
		protected CenLabAnalyzer(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
 
			// Only id_analyzer is carried back. Unlike the request, this structure has no
			// optimist_lock field, so id_analyzer sits at base + 0.
			ExchangeVariable[] arrWorkingDefinitions = new isf.servlets.ExchangeVariable[] {
				new isf.servlets.ExchangeVariable_Long("id_analyzer", "ANALIZER ID", true) 
			};	 	
				
			
			/* append simpledefinitions to structure definitions */
			nInitialSimpleDefinition = appendSimpleDefinitions(arrWorkingDefinitions);
		}
		
		public CenLabAnalyzer() {
			this("CenLab_analyzer", false, false /* LISTMANDATORY REQUESTED*/);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		} 
		
	 
		/**
		 * SETTER for the data transporting values
		 * @param id_analyzer analyzer id to store
		 */
		public void setIdAnalyzer(Long  id_analyzer) throws isf.servlets.InvalidResult {
			// The write and the update both use base + 0. If fields are added before id_analyzer,
			// both indices must move.
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], id_analyzer);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

 
	}

}
