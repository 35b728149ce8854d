/*
 * Reads a delete request shaped as a root structure holding one global structure, which holds a
 * repeatable list of entries, each carrying a Long id_ot and a Long optimist_lock. Callers go from
 * getCenmanEmOrdenTrabajoDeleteGlobal to the count and indexed getters, then read each entry's two
 * fields. Each get method may throw InvalidRequest, and each exists method catches that exception
 * and returns false, giving a check that does not throw before the matching get. Child and field
 * positions are offsets from the value returned when the definitions are registered in the
 * constructors.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Solicitud de eliminación de órdenes de trabajo.
 */
public interface ICenmanEmOrdenTrabajoDeleteRequest extends Request, IValidable {
    /**
     * Read-side accessors for the single global structure; the exists form never throws.
     */
    public CenmanEmOrdenTrabajoDeleteGlobal getCenmanEmOrdenTrabajoDeleteGlobal() throws InvalidRequest;
    public boolean existsCenmanEmOrdenTrabajoDeleteGlobal();
    
    public static class __CenmanEmOrdenTrabajoDelete__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * Static, so one Session value is shared by every instance of this root class;
         * initialValue returns a new Session.
         */
        static Session SESSION = new Session() {
            //~ Methods ------------------------------------------------------------------------------------------------------

            @Override
            protected Session initialValue() {
                return new Session();
            }
        };

       //~ Constructors -------------------------------------------------------------------------------------------------

        protected __CenmanEmOrdenTrabajoDelete__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions ={ new CenmanEmOrdenTrabajoDeleteGlobal() };
            // Offset of the single global slot; the getter reads it as offset plus 0.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmOrdenTrabajoDelete__() {
            this("cenman_EmOrdenTrabajoDelete", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //~ Methods ------------------------------------------------------------------------------------------------------

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }
        
          //~ Complex Methods -----------------------------------------------------------------------------------------


        public CenmanEmOrdenTrabajoDeleteGlobal getCenmanEmOrdenTrabajoDeleteGlobal() throws InvalidRequest {
            // Reads instance 0 of the global slot and casts it to the type registered in the
            // constructor.
            return (CenmanEmOrdenTrabajoDeleteGlobal)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
        public boolean existsCenmanEmOrdenTrabajoDeleteGlobal() {
            // Returns false both when the read yields null and when it throws InvalidRequest, so
            // callers cannot tell these two cases apart.
            try {
                return getCenmanEmOrdenTrabajoDeleteGlobal() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
          
        
    }
    
    public static class CenmanEmOrdenTrabajoDeleteGlobal extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        
        //~ Constructors ------------------------------------------------------------------------------------------------
       protected CenmanEmOrdenTrabajoDeleteGlobal(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions ={ new CenmanEmOrdenTrabajo() };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        
        public CenmanEmOrdenTrabajoDeleteGlobal() {
            this("cenman_EmOrdenTrabajoDeleteGlobal", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //~ Complex Methods --------------------------------------------------------------------------------------------
        public int getCenmanEmOrdenTrabajoCount() throws InvalidRequest {
            // Number of entries currently held in the repeatable slot; 0 for an empty list.
            return this.readFinalStructureForRead(0 + this.nInitialComplexDefinition).readInstanceCount();
        }
        public CenmanEmOrdenTrabajo getCenmanEmOrdenTrabajo(final int nIndex) throws InvalidRequest {
            // Keep nIndex below getCenmanEmOrdenTrabajoCount(); it is passed through here without
            // a check.
            return (CenmanEmOrdenTrabajo)this.readFinalStructureForRead(0 + this.nInitialComplexDefinition).readInstance(nIndex);
        }
        public boolean existsCenmanEmOrdenTrabajo() {
            try {
                // Both an empty list (count 0) and a failed read give false.
                return getCenmanEmOrdenTrabajoCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        
        public static class CenmanEmOrdenTrabajo extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            //~ Constructors ------------------------------------------------------------------------------------------------
            protected CenmanEmOrdenTrabajo(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                        // id_ot is registered at index 0 and optimist_lock at index 1 relative to
                        // the stored offset; the getters below depend on this order.
                        ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("id_ot", "Id de la OT a eliminar") ,
                        new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la OT a eliminar") };
        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            public CenmanEmOrdenTrabajo() {
                this("cenman_EmOrdenTrabajo", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            //~ Methods -----------------------------------------------------------------------------------------------------
   
            public Long getIdOt() throws InvalidRequest {
                // Casts the stored value to Long to match the ExchangeVariable_Long definition;
                // existsIdOt treats a null result as absent.
                return (Long) this.readFieldValue(this.simpleDefinitions[0 + this.nInitialSimpleDefinition], false);
            }
            public boolean existsIdOt() {
                try {
                    return getIdOt() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getOptimistLock() throws InvalidRequest {
                // Same pattern as getIdOt, at field index 1.
                return (Long) this.readFieldValue(this.simpleDefinitions[1 + this.nInitialSimpleDefinition], false);
            }
            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
             }
        }
    }
