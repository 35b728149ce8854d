/*
 * Builds the reply for the cenMan_em_calculate_simulation exchange. Callers fill one Global with
 * id_simulation, cod_state, terminado and optimist_lock, then attach it with setGlobal. Both
 * classes here extend ExchangeStructure and use StructureArrangerNudeImpl, while the request side
 * uses ExchangeStructure3 and StructureArrangerNudeImpl2. Each setter writes the value at its
 * offset and then calls updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmCalculateSimulationResult extends isf.servlets.Result, isf.servlets.IValidable {
    
    
    public void setGlobal(Global Global) throws isf.servlets.InvalidResult;
    
    static class __CenManEmCalculateSimulation__ extends isf.servlets.ExchangeStructure {
        protected __CenManEmCalculateSimulation__(String objectID, boolean repeat, boolean mandatory) {
            // The flags reach ExchangeStructure as (objectID, mandatory, repeat); both are false
            // for every structure built here.
            super(objectID, mandatory, repeat);

            isf.servlets.ExchangeStructure __complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
                new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(__complexDefinitions);
        }

        public __CenManEmCalculateSimulation__(){
            this("cenMan_em_calculate_simulation", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
    
        /**
         * The parameter named Global shadows the type name inside this method. writeOnlyInstance
         * stores it as the instance of complex offset 0 before updateComplexStructure is called on
         * that same definition.
         */
        public void setGlobal(Global Global) throws isf.servlets.InvalidResult {
            this.readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(Global);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]); 
        }
    
        private int nInitialComplexDefinition;
    }

    static class Global extends isf.servlets.ExchangeStructure {
        protected Global(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, mandatory, repeat);

            // Setter offsets 0 to 3 follow this order: id_simulation, cod_state, terminado,
            // optimist_lock. None of these entries gets the third true argument that the request
            // fields carry.
            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_simulation", ""),
                new isf.servlets.ExchangeVariable_String("cod_state", ""),
                new isf.servlets.ExchangeVariable_Long("terminado", ""),
                new isf.servlets.ExchangeVariable_Long("optimist_lock", "")
                };
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);
        }

        public Global(){
            this("Global", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
    
        
        public void setIdSimulation(Long id_simulation) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_simulation);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); 
        }
        
        public void setCodState(String cod_state) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], cod_state);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); 
        }
        
        
        
        public void setTerminado(Long terminado) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], terminado);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]); 
        }

        public void setOptimistLock(Long optimist_lock) throws isf.servlets.InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], optimist_lock);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]); 
        }
        
        
        private int nInitialSimpleDefinition;
    }
    
}
