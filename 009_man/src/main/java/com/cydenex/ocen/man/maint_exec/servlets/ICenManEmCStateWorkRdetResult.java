/*
 * Builds the reply for the cenMan_em_cState_workRdet exchange. Callers fill a single Global with
 * id_solicitud, optimist_lock and sr_number_max through its setters, then attach it to the outer
 * structure with setGlobal. Every setter pairs a write into the definition at its offset with an
 * update call on that same definition. The outer structure also carries a per-instance Session,
 * set by writeSession and returned by readSession.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Session;

public interface ICenManEmCStateWorkRdetResult extends isf.servlets.Result, isf.servlets.IValidable {
    public void setGlobal(Global mGlobal) throws isf.servlets.InvalidResult;
    
    static class __CenManEmCStateWorkRdet__ extends isf.servlets.ExchangeStructure3 {
        protected __CenManEmCStateWorkRdet__(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, repeat, mandatory);
            // Only the Global structure is registered here. The outer result has no simple fields
            // of its own, so it keeps no simple start index.
            isf.servlets.ExchangeStructure __complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
                new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(__complexDefinitions);
        }

        public __CenManEmCStateWorkRdet__(){
            this("cenMan_em_cState_workRdet", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
        
        // SESSION
        Session SESSION = 
        		new Session() {
        		    protected Session initialValue() {
        		        return new Session();
        		    }
        		};

        void writeSession (Session session)
        {
            SESSION = session;
        }
        
        Session readSession ()
        {
            return SESSION;
        }

    
        /**
         * writeOnlyInstance stores mGlobal as the instance of complex offset 0, then
         * updateComplexStructure is called on that same definition. This Global is built with
         * repeat false.
         */
        public void setGlobal(Global mGlobal) throws isf.servlets.InvalidResult {
            this.readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(mGlobal);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]); 
        }
    
        private int nInitialComplexDefinition;
    }

    static class Global extends isf.servlets.ExchangeStructure3 {
        protected Global(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, repeat, mandatory);
            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_solicitud", "ID_SOLICITUD", true),
                new isf.servlets.ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                new isf.servlets.ExchangeVariable_String("sr_number_max", "SR_NUMBER_MAXIMO")};
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);

        }

        public Global(){
            this("Global", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
    
        /**
         * Both lines must use the same offset. Offsets 0, 1 and 2 follow the array order
         * id_solicitud, optimist_lock, sr_number_max.
         */
        public void setIdSolicitud(java.lang.Long mIdSolicitud) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], mIdSolicitud);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); 
        }
        
        public void setOptimistLock(java.lang.Long mOptimistLock) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], mOptimistLock);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); 
        }
        
        public void setSrNumberMax(java.lang.String mSrNumeroMaximo) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], mSrNumeroMaximo);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]); 
        }
        
        private int nInitialSimpleDefinition;
    }

    
}
