/*
 * Reads an incoming cenMan_em_cState_workRdet request. It carries a num_solicitud_padre string and
 * a repeatable list of Global records, each with id_solicitud, optimist_lock, cod_estado and
 * observaciones. The outer structure registers one simple field and one complex Global definition,
 * then exposes typed getters over them. Each exists method wraps its getter and turns either a
 * null value or an InvalidRequest into false. The outer structure also keeps a Session that
 * callers set with writeSession and read back with readSession.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Session;

public interface ICenManEmCStateWorkRdetRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public int getGlobalCount() throws isf.servlets.InvalidRequest;
    public Global getGlobal(int nInst) throws isf.servlets.InvalidRequest;
    public boolean existsGlobal();
    
    public String getNumSolicitudPadre() throws isf.servlets.InvalidRequest;
    public boolean existsNumSolicitudPadre();
    
    static class __CenManEmCStateWorkRdet__ extends isf.servlets.ExchangeStructure3 {
        /**
         * Definitions are registered in a fixed order, the simple field first and then the Global
         * structure. The start indexes returned here are what every getter adds its offset to.
         * Inserting an entry without shifting those offsets would make the getters read the wrong
         * field.
         */
        protected __CenManEmCStateWorkRdet__(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, repeat, mandatory);
            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_String("num_solicitud_padre", "ID_SOLICITUD_PADRE")};
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);

            isf.servlets.ExchangeStructure __complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
                new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(__complexDefinitions);
        }

        public __CenManEmCStateWorkRdet__(){
            // writeArranger runs only after this(...) has registered every simple and complex
            // definition.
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

        /**
         * The session lives in a plain per-instance field, not per thread. writeSession replaces
         * it, and readSession returns the last one written, or the anonymous Session assigned at
         * construction if none was.
         */
        void writeSession (Session session)
        {
            SESSION = session;
        }
        
        Session readSession ()
        {
            return SESSION;
        }

        /**
         * Counts the Global instances in complex offset 0. Global is built with repeat set to
         * true, so several may arrive, and getGlobal(nInst) picks one by position.
         */
        public int getGlobalCount() throws isf.servlets.InvalidRequest {  
            return this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }
    
        public Global getGlobal(int nInst) throws isf.servlets.InvalidRequest {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInst)); 
        }
    
        /**
         * An InvalidRequest from the count is caught and reported as absent, so a block that fails
         * to read and an empty block both give false.
         */
        public boolean existsGlobal() {
           try{
              return (getGlobalCount() >0);
            }catch (isf.servlets.InvalidRequest e){
              return false;
            }    
        }

        public String getNumSolicitudPadre() throws isf.servlets.InvalidRequest {  
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);  
        }
    
        public boolean existsNumSolicitudPadre() {
          try{
            return (getNumSolicitudPadre() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
        
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
    }

    /**
     * Getter offsets 0 to 3 follow the array order below: id_solicitud, optimist_lock, cod_estado,
     * observaciones. For example, if appendSimpleDefinitions returned 2, getCodEstado would read
     * simpleDefinitions[4].
     */
    static class Global extends isf.servlets.ExchangeStructure3 {
        protected Global(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, repeat, mandatory);
            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_solicitud", "ID_SOLICITUD", true),
                new isf.servlets.ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                new isf.servlets.ExchangeVariable_String("cod_estado", "COD_ESTADO", true),
                new isf.servlets.ExchangeVariable_String("observaciones", "OBSERVACIONES")};
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);

        }

        public Global(){
            // Unlike the Global on the result side, this one is constructed with repeat set to
            // true.
            this("Global", true, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
    
        public java.lang.Long getIdSolicitud() throws isf.servlets.InvalidRequest {  
            return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);  
        }
    
        /**
         * This and each exists method below return false both when the value is null and when
         * reading it throws InvalidRequest.
         */
        public boolean existsIdSolicitud() {
          try{
            return (getIdSolicitud() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
    
        public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest {  
            return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);  
        }
    
        public boolean existsOptimistLock() {
          try{
            return (getOptimistLock() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
    
        public String getCodEstado() throws isf.servlets.InvalidRequest {  
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);  
        }
    
        public boolean existsCodEstado() {
          try{
            return (getCodEstado() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
    
        public String getObservaciones() throws isf.servlets.InvalidRequest {  
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);  
        }
    
        public boolean existsObservaciones() {
          try{
            return (getObservaciones() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
        
        private int nInitialSimpleDefinition;
    }

    
}
