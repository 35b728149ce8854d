/*
 * Describes the reply to the same entity–document review: a Datos block holding a return code and
 * any number of documents entries, each with one id_docum. Callers build it from the bottom up:
 * create Documents and set their ids, add them to a Datos, set the code, then hand the Datos to
 * the root's setDatos. Every setter writes into the slot found by adding a fixed position to the
 * offset its append call returned. It then passes that same slot's definition to
 * updateSimpleStructure or updateComplexStructure, so the write index and the update index must
 * always change together.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/** main output for service Revisión relación entidad documental BD*/
public interface ICenBdiReviewRelEntityDocumResult extends Result, IValidable {
    
    /** Setter for main structure cen_bdi_review_rel_entity_docum*/
    public void setDatos(  Datos myData) throws InvalidResult;
    /** main output for service Revisión relación entidad documental BD*/
    static class __CenBdiReviewRelEntityDocum__ extends ExchangeStructure3 {
        /**@see Datos*/
        private int nInitialComplexDefinition;
        /**This method can only be invoked internally.*/
        protected __CenBdiReviewRelEntityDocum__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
                new Datos()
            
            };
            
            // Datos sits at complex offset + 0, and setDatos reads it there.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        /**Instantiates its own main structure: cen_bdi_review_rel_entity_docum*/
        public __CenBdiReviewRelEntityDocum__() {
            this("CenBdiReviewRelEntityDocum", false, false);
            // The arranger is attached only after Datos has been appended in the protected
            // constructor.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * The field is per instance, so writeSession swaps the Session for this instance only.
         */
        Session SESSION= new Session(){
            protected Session initialValue(){
                return new Session();
            }
        };
        /**
         * Swaps in the given Session by reference for this result instance alone.
         */
        void writeSession(Session session){
            SESSION=session;
        }
        Session readSession(){
            return SESSION;
        }
        
        
        /** Setter for main structure cen_bdi_review_rel_entity_docum*/
        public void setDatos(Datos myDatos) throws InvalidResult {
            // writeOnlyInstance stores myDatos as the single instance of the slot, which fits
            // Datos being built as not repeatable; the repeatable documents list uses addInstance
            // instead.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myDatos);
            // Passes the same definition index as the write above; if the array is reordered, both
            // indexes must move together.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        
        
    }
    
    
    /** Structure datos.*/
    static class Datos extends ExchangeStructure3 {
        /** Simples Definitions of datos.*/
        private int nInitialSimpleDefinition;
        /** complex Definitions of datos.*/
        private int nInitialComplexDefinition;
        
        /**This method can only be invoked internally.*/
        protected Datos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
            
         /* Código de Retorno */ new ExchangeVariable_Long("codigo", "C\u00f3digo de Retorno", true)
            };
            
            // codigo is the only simple field, so setCodigo uses + 0.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
                new Documents()
            
            };
            
            // Documents goes into the complex definitions after codigo is registered, and its
            // offset is kept apart from the simple one.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        public Datos() {
            // Built as mandatory and not repeatable, matching the single-instance write in
            // setDatos.
            this("Datos", false, true);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /** Setter for datos documents*/
        public void addDocuments(Documents myDocuments) throws InvalidResult{
            // Appends to the list, so three calls store three entries in the order they were
            // added.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDocuments);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        public void  removeDocuments(int index) throws InvalidResult{
            // Removes by position in the list built by addDocuments, then refreshes the same slot
            // that the add refreshes.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        /** Setter for  datos Codigo*/
/** Código de Retorno */
        public void setCodigo(Long myCodigo) throws InvalidResult{
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodigo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        
        /** documents*/
        static public class Documents extends ExchangeStructure3 {
            /** Simples Definitions of documents.*/
            private int nInitialSimpleDefinition;
            
            /**This method can only be invoked internally.*/
            protected Documents(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
                
                new ExchangeVariable_Long("id_docum", "", true)
                };
                
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                
            }
            
            public Documents() {
                // Unlike the request side, result documents are built as not mandatory, so a Datos
                // with no documents entries still fits these flags.
                this("documents", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            
            /** Setter for  documents IdDocum*/
            public void setIdDocum( Long myIdDocum) throws InvalidResult {

                // Each Documents entry holds its own id_docum, so set it on every entry before or
                // after adding it to Datos.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdDocum);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            
        }
        
        
    }
    
    
}
