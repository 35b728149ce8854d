/*
 * Defines the measure-delete request: a root node holding one CenMam_measure structure with two
 * long fields, id_measure and optimist_lock, plus read accessors for them. Each constructor
 * registers its definitions and keeps the returned base index. The getters read at that base plus
 * the field's position, so id_measure is at +0 and optimist_lock at +1. Any read may throw
 * InvalidRequest.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamMeasureDeleteRequest extends Request, IValidable {
	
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
        
		public CenMamMeasure
        getCenMamMeasure() throws InvalidRequest {
			// Reads instance 0 of the root's only child definition, the CenMam_measure node.
			return (CenMamMeasure)((CenMamMeasure)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)) ;
        }
        
     
    }
    
    public static class CenMamMeasure extends ExchangeStructure {
        
        private int nInitialSimpleDefinition ;
        
        protected CenMamMeasure(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable) ;
            // This local array shadows the inherited simpleDefinitions field, which getIdMeasure
            // and getOptimistLock index at the returned base plus 0 or 1.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2] ;
            simpleDefinitions[0] = new ExchangeVariable_Long("id_measure", "MEASURE ID", true) ;
            simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) ;
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions) ;
        }
        
        public CenMamMeasure(){
            this("CenMam_measure", false, false) ;
            this.writeArranger(new StructureArrangerNudeImpl(this)) ;
        }
        
		public Long
        getIdMeasure() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;
        }
        
		public Long
        getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false) ;
        }
        
     
    }
    
    /**
     * Implementations return the request's single CenMam_measure node.
     */
    public abstract CenMamMeasure getCenMamMeasure() throws InvalidRequest ;
 
}
