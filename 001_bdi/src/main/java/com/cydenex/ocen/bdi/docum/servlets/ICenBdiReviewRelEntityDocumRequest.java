/*
 * Describes a request that carries an entity id and an entity type code plus a list of document
 * ids, laid out as a tree of exchange structures. __CenBdiReviewRelEntityDocum__ is the root: its
 * constructor registers one Datos child, and the Datos constructor registers two simple fields and
 * one repeatable Documents child holding id_docum. Each getter reads back its value by adding a
 * fixed position to the offset that the matching append call returned, so the order of the
 * definition arrays decides which getter reads which field. Only the public no-argument
 * constructors attach a StructureArrangerNudeImpl2, and they do so after the layout is built.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/** main input for service Revisión relación entidad documental BD*/
public interface ICenBdiReviewRelEntityDocumRequest extends Request, IValidable {
    
    /** Getter for main end structure cen_bdi_review_rel_entity_docum*/
    public Datos getDatos() throws InvalidRequest;
    /** Getter for main end structure cen_bdi_review_rel_entity_docum*/
    public boolean existsDatos();
    /** main input for service Revisión relación entidad documental BD*/
    static class __CenBdiReviewRelEntityDocum__ extends ExchangeStructure3 {
        /**@see Datos*/
        private int nInitialComplexDefinition;
        
        
        /**This method can only be invoked internally.*/
        protected __CenBdiReviewRelEntityDocum__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags reach this base class in the (repeatable, mandatory) order of this
            // constructor's own parameters.
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
            /**@see Datos*/
                new Datos()
            
            };
            
            // The returned offset is where Datos was placed; getDatos adds 0 to it, so a second
            // entry in this array would be read with + 1.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        /**Instantiates its own main structure: cen_bdi_review_rel_entity_docum*/
        public __CenBdiReviewRelEntityDocum__() {
            this("CenBdiReviewRelEntityDocum", false, false);
            // The arranger is attached only here, after the protected constructor has appended
            // Datos.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Each instance of this class holds its own Session, and writeSession replaces it for
         * that instance only.
         */
        Session SESSION= new Session(){
            protected Session initialValue(){
                return new Session();
            }
        };
        /**
         * The passed Session replaces the field by reference, so later changes to that object are
         * seen through readSession.
         */
        void writeSession(Session session){
            SESSION=session;
        }
        Session readSession(){
            return SESSION;
        }
        
        
        
        /** Getter for main end structure cen_bdi_review_rel_entity_docum*/
        public Datos getDatos() throws InvalidRequest {
            // Reads instance 0 of the Datos slot, which is the only one because Datos is built as
            // not repeatable.
            return (Datos) (Datos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        public boolean existsDatos() {
            // Any InvalidRequest is swallowed here, so false means either that Datos is absent or
            // that reading it failed; call getDatos directly to tell the two apart.
            try{
                return getDatos()!=null;
            }catch(InvalidRequest ex){
                return false;
            }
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
            
         /* id entidad */ new ExchangeVariable_Long("id_entity", "id entidad", true),
         /* id entidad */ new ExchangeVariable_String("cod_type_entity", "id entidad", true)
            };
            
            // Gives the offset for id_entity (+0) and cod_type_entity (+1), in the order listed
            // above.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
                new Documents()
            
            };
            
            // Documents gets its own offset in the complex definitions, separate from the simple
            // one, and is read with + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        public Datos() {
            // Datos is built as mandatory and not repeatable, unlike Documents, which is both.
            this("Datos", false, true);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /** Getter for datos documents*/
        public int getDocumentsCount() throws InvalidRequest {
            // With three documents entries in the request this returns 3, and the valid indexes
            // for getDocuments are 0 to 2.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public Documents getDocuments(int index) throws InvalidRequest {
            return (Documents) (Documents) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }
        public boolean existsDocuments() {
            try{
                // Checks the count instead of a null, so an empty list and a failed read both give
                // false.
                return getDocumentsCount()>0;
            }catch(InvalidRequest ex){
                return false;
            }
        }
        
        /** Getter for  datos IdEntity*/
/** id entidad */
        public Long getIdEntity() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public boolean existsIdEntity() {
            try{
                return getIdEntity()!=null;
            }catch(InvalidRequest ex){
                return false;
            }
        }
        
        /** Getter for  datos CodTypeEntity*/
/** id entidad */
        public String getCodTypeEntity() throws InvalidRequest {
            // Reads the second slot (+1); swapping the two entries in the constructor array would
            // pair this String cast with the Long id_entity variable.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public boolean existsCodTypeEntity() {
            try{
                return getCodTypeEntity()!=null;
            }catch(InvalidRequest ex){
                return false;
            }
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
                // Built as repeatable and mandatory, so one Datos can hold several documents
                // entries.
                this("documents", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            
            /** Getter for  documents IdDocum*/
            public Long getIdDocum() throws InvalidRequest {
                // Each Documents instance keeps its own offset, so this reads the id of the entry
                // that getDocuments(index) returned.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsIdDocum() {
                try{
                    return getIdDocum()!=null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
            
            
        }
        
    }
    
}
