/*
 * Builds the delete result: a root structure with one repeatable child whose entries each carry a
 * single Long id_ot. Callers create an entry, set its id with setIdOt, and append it to the root
 * with addCenmanEmOrdenTrabajo; removeCenmanEmOrdenTrabajo drops an entry by position. The root
 * keeps the offset returned when its child definition is registered and addresses the child as
 * that offset plus 0.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Devuelve la orden de trabajo eliminado.
 */
public interface ICenmanEmOrdenTrabajoDeleteResult extends Result, IValidable {
    public void addCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo myCenmanEmOrdenTrabajo) throws InvalidResult;
    public void removeCenmanEmOrdenTrabajo(final int nIndex) throws InvalidResult;
    
    public static class __CenmanEmOrdenTrabajoDelete__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * Static, so every instance of this root class shares one Session; writeSession replaces
         * it for all of them.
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
            ExchangeStructure[] complexDefinitions ={ new CenmanEmOrdenTrabajo() };
            // Offset of the single child slot; add and remove both use it plus 0.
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


        public void addCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo myCenmanEmOrdenTrabajo) throws InvalidResult {
            // Each call appends one more entry, and the update call then targets the same index as
            // the write.
            this.readFinalStructureForWrite(0 + this.nInitialComplexDefinition).addInstance(myCenmanEmOrdenTrabajo);
            this.updateComplexStructure(this.complexDefinitions[0 + this.nInitialComplexDefinition]);
        }
          public void removeCenmanEmOrdenTrabajo(final int nIndex) throws InvalidResult {
            // nIndex is not checked here; its range is enforced, if at all, by removeInstance.
            this.readFinalStructureForWrite(0 + this.nInitialComplexDefinition).removeInstance(nIndex);
            this.updateComplexStructure(this.complexDefinitions[0 + this.nInitialComplexDefinition]);
        }
        
    }
    
    /**
     * Top-level entry type of this result, built with bRepeatable true so the root can hold
     * several.
     */
    public static class CenmanEmOrdenTrabajo extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        //~ Constructors ------------------------------------------------------------------------------------------------
        protected CenmanEmOrdenTrabajo(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Single Long field at index 0, the only slot that setIdOt writes.
            ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("id_ot", "Identificador de la orden de trabajo generada", true) };
        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }
        public CenmanEmOrdenTrabajo() {
            this("cenman_EmOrdenTrabajo", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        //~ Methods -----------------------------------------------------------------------------------------------------
   
        public void setIdOt(Long myIdOt) throws InvalidResult {
            // Accepts a boxed Long, so null is passed unchanged to writeFieldValueObj.
            this.writeFieldValueObj(this.simpleDefinitions[0 + this.nInitialSimpleDefinition], myIdOt);
            this.updateSimpleStructure(this.simpleDefinitions[0 + this.nInitialSimpleDefinition]);
        }
        
    }
}
