package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** main output for service cen_bdi_send_documents*/
public interface ICenBdiSendDocumentsResult extends Result, IValidable {
    
    /** Setter for main structure cen_bdi_send_documents*/
    public void setResultado(  String resultado) throws InvalidResult;
    /** main output for service cen_bdi_send_documents*/
    static class __CenBdiSendDocuments__ extends ExchangeStructure {
        
        private int nInitialSimpleDefinition;
        /**This method can only be invoked internally.*/
        protected __CenBdiSendDocuments__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Passes bMandatory before bRepeatable, reversing this constructor's own parameter
            // order.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
            
         /* Resultado */ new ExchangeVariable_String("resultado", "")
            };
            
            // resultado is the only simple definition, at offset 0 from the returned start index.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            
        }
        
        /**Instantiates its own main structure: cen_bdi_send_documents*/
        public __CenBdiSendDocuments__() {
            this("CenBdiSendDocuments", false, false);
            // Set after this(...) so the arranger sees the definition already appended.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        
        /** Setter for main structure cen_bdi_send_documents*/
        public void setResultado( String resultado) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], resultado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        
        
    }
}
