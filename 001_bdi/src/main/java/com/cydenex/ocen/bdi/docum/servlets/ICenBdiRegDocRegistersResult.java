package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** main output for service Registro documental de Mantenimiento*/
public interface ICenBdiRegDocRegistersResult extends Result, IValidable {
    
    /** Setter for main structure cen_bdi_reg_doc_registers*/
    /** Id del Registro Documental. */
    public void setIdRegDocum( Long idRegDocum) throws InvalidResult;
    /** Setter for main structure cen_bdi_reg_doc_registers*/
    /** Optimist lock del Registro Documental. */
    public void setOptimistLock( Long optimistLock) throws InvalidResult;

    
    /**
     * Output structure that carries the record id and its optimist lock value. Both are written
     * only through the setters below.
     */
    static class __CenBdiRegDocRegisters__ extends ExchangeStructure {
        
        private int nInitialSimpleDefinition;
        /**This method can only be invoked internally.*/
        protected __CenBdiRegDocRegisters__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Passes bMandatory before bRepeatable, which is the reverse of this constructor's own
            // parameter order.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
            
         /* Id del Registro Documental. */ new ExchangeVariable_Long("id_reg_docum", "Id del Registro Documental.",true),
         /* Optimist lock del Registro Documental. */ new ExchangeVariable_Long("optimist_lock", "Optimist lock del Registro Documental.",true)
            };
            
            // Stores the start index of these definitions. id_reg_docum is at offset 0 and
            // optimist_lock at offset 1, so reordering the array changes which field each setter
            // writes.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            
        }
        
        /**Instantiates its own main structure: cen_bdi_reg_doc_registers*/
        public __CenBdiRegDocRegisters__() {
            this("CenBdiRegDocRegisters", false, false);
            // Set after this(...) so the arranger receives the structure with both definitions
            // already appended.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        
        /** Setter for main structure cen_bdi_reg_doc_registers*/
        public void setIdRegDocum( Long id_reg_docum) throws InvalidResult {

            // Uses the inherited simpleDefinitions field, not the constructor's local array, which
            // is why the stored start index is added.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_reg_docum);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
/** Setter for main structure cen_bdi_reg_doc_registers*/
        public void setOptimistLock( Long optimist_lock) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        

    }
}
