package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamConfigJCCMReportResult extends Result, IValidable {

	/**
	 * The nested root structure provides a method with this same signature, writing CenMamData at
	 * offset 0.
	 */
	void setCenMamData(CenMamData CenMamData) throws InvalidResult;

	/**
     * Métodos implementados por Proxy Dinámico tipo ICenMamConfigJCCMReportResult
     *
     */  
    class __CenMamConfigJCCMReport__ extends ExchangeStructure {
        
    	private int nInitialComplexDefinition;
        
        /**
         *Método Constructor del Tipo de Estructura [CenMamConfigJCCMReportResult]
         * @param boolean bRepeatable, indica si la estructura se puede repetir o no
         * @param boolean bMandatory, indica si la estructura es obligatoria o no
         * @param String strName, nombre del Tipo de Estructura [CenMamConfigJCCMReportResult]
         */       
        protected __CenMamConfigJCCMReport__ (String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags are passed on as name, mandatory, repeatable, the reverse of this
            // constructor's own order.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] aEcs = {
                new CenMamData()
            };
            // CenMamData is the only entry of aEcs, so the setter writes at
            // nInitialComplexDefinition + 0.
            nInitialComplexDefinition = appendComplexDefinitions(aEcs);
        }

        public  __CenMamConfigJCCMReport__ () {
            this("CenMamConfigJCCMReport", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenMamData(CenMamData CenMamData) throws InvalidResult {
        	
            // Writes into the definition, then refreshes the structure for that same definition.
            // Both lines must use the same offset.
            this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMamData);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            
        }       
        
    }
    
    /**
     * Metodos implementados por Proxy Dinamico tipo CenMamData
     *
     */
    
    class CenMamData extends ExchangeStructure {
    	
    	private int nInitialSimpleDefinition;
    	
    	/**
         * Contructor del Tipo Estructura.
         *
         * @param boolean bRepeatable, indica si la estructura es repetible o no
         * @param boolean bMandatory, indica si la estructura es obligatoria o no
         * @param String strName, nombre de la Estructura
         */
    	protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {
    		
            super(strName, bMandatory, bRepeatable);
    	
    		ExchangeVariable[] aVes =
                    new ExchangeVariable[]{
                        new ExchangeVariable_Long("result", "return", true)
                    };
    	
                // The only simple field is "result", so setResult uses this offset + 0.
                nInitialSimpleDefinition = this.appendSimpleDefinitions(aVes);
    	
    	}
    	
    	public CenMamData() {
    		
        	this("CenMamData", false, false);
        	this.writeArranger(new StructureArrangerNudeImpl(this));
        }
    	
    	
    	public void setResult(Long nResult) throws InvalidResult {
        	
            // Write first, then update the same definition. Changing the index on one line and not
            // the other leaves them out of step.
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nResult);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            
        }

        
        
    }
	
}
