/*
 * Builds the measure-delete result as a tree that is written rather than read: a root node holding
 * one CenMam_measure structure whose single long field is id_measure. Unlike the measure in the
 * delete request, it has no optimist_lock field. Each setter first stores its value and then calls
 * an update method with the same definition. Failures surface as InvalidResult.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamMeasureDeleteResult extends Result, IValidable {
	
    public static class __CenMamMeasureDelete__ extends ExchangeStructure {
        
        private int nInitialComplexDefinition ;
        
        protected __CenMamMeasureDelete__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable) ;
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1] ;
            complexDefinitions[0] = new CenMamMeasure() ;
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions) ;
        }
        
        public __CenMamMeasureDelete__(){
            this("CenMamMeasureDelete", false, false) ;
            this.writeArranger(new StructureArrangerNudeImpl(this)) ;
        }
        
		public void
        setCenMamMeasure(CenMamMeasure CenMam_measure) throws InvalidResult {
			// Stores the argument as the only instance at base+0, then passes the matching entry
			// of the inherited complexDefinitions array to updateComplexStructure. Both lines must
			// use the same offset.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(CenMam_measure) ;
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]) ;
        }
        
     
    }
    
    public static class CenMamMeasure extends ExchangeStructure {
        
        private int nInitialSimpleDefinition ;
        
        protected CenMamMeasure(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable) ;
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1] ;
            simpleDefinitions[0] = new ExchangeVariable_Long("id_measure", "MEASURE ID", true) ;
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions) ;
        }
        
        public CenMamMeasure(){
            this("CenMam_measure", false, false) ;
            this.writeArranger(new StructureArrangerNudeImpl(this)) ;
        }
        
        public void
        setIdMeasure(Long id_measure) throws InvalidResult {
			// Writes id_measure at base+0, then hands the same definition to
			// updateSimpleStructure. Changing one offset without the other would send a different
			// definition to the update than the one written.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_measure) ;
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]) ;
        }
        
     
    }
    
    /**
     * Implementations attach the CenMam_measure node that carries the id_measure of the result.
     */
    public abstract void
    setCenMamMeasure(CenMamMeasure CenMam_measure) throws InvalidResult ;
 
}
