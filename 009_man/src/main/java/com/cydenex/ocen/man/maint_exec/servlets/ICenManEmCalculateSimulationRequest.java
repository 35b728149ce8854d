/*
 * Reads a request for the cenMan_em_calculate_simulation exchange holding one Global block with
 * id_simulation, optimist_lock, inicio and fecPeticion. The session here is kept in a static
 * ThreadLocal shared by every instance on a thread, unlike the per-instance field of the cState
 * request. Global.getFecPeticion reads that ThreadLocal directly to convert the received date with
 * CenBdiTimeZoneHelper. writeSession must therefore run on the same thread before fecPeticion is
 * read, or the conversion uses the default Session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.Session;

import java.util.Date;

public interface ICenManEmCalculateSimulationRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public Global getGlobal() throws isf.servlets.InvalidRequest;
    public boolean existsGlobal();
    
    
    static class __CenManEmCalculateSimulation__ extends isf.servlets.ExchangeStructure3 {
        protected __CenManEmCalculateSimulation__(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, repeat, mandatory);

            isf.servlets.ExchangeStructure __complexDefinitions[] = new isf.servlets.ExchangeStructure[] {
                new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(__complexDefinitions);
        }

        public __CenManEmCalculateSimulation__(){
            this("cenMan_em_calculate_simulation", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
        
        // SESSION
        private static final ThreadLocal<Session> THREAD_SESSION =
        		new ThreadLocal<Session>() {
        		    // Each thread gets a new Session on its first get if nothing was set before. A
        		    // value that is set stays on that thread until it is replaced, which matters
        		    // when threads are reused across requests.
        		    protected Session initialValue() {
        		        return new Session();
        		    }
        		};

        /**
         * Sets the session for the calling thread only. Because the ThreadLocal is static, that
         * value is seen by every instance of this class and by Global on the same thread.
         */
        void writeSession (Session session)
        {
            THREAD_SESSION.set(session);
        }
        
        Session readSession ()
        {
            return THREAD_SESSION.get();
        }

    
        /**
         * Reads instance 0 only; this Global is built with repeat false.
         */
        public Global getGlobal() throws isf.servlets.InvalidRequest {
           return (Global) ((Global)this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));  
        }
        
        /**
         * The block counts as absent if getGlobal returns null or throws InvalidRequest.
         */
        public boolean existsGlobal() {
          try{
            return (getGlobal() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
    
        private int nInitialComplexDefinition;
    }

    static class Global extends isf.servlets.ExchangeStructure3 {
        protected Global(String objectID, boolean repeat, boolean mandatory) {
            super(objectID, repeat, mandatory);
            // Getter offsets 0 to 3 follow this order: id_simulation, optimist_lock, inicio,
            // fecPeticion.
            isf.servlets.ExchangeVariable __simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_simulation", "", true),
                new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true),
                new isf.servlets.ExchangeVariable_Long("inicio", "", true),
                new isf.servlets.ExchangeVariable_DateTime("fecPeticion", ")",true)
                };
                
            nInitialSimpleDefinition = appendSimpleDefinitions(__simpleDefinitions);

        }

        public Global(){
            this("Global", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
    
        public java.lang.Long getIdSimulation() throws isf.servlets.InvalidRequest {  
            return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);  
        }
    
        public boolean existsIdSimulation() {
          try{
            return (getIdSimulation() !=null);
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
        
        public java.lang.Long getInicio() throws isf.servlets.InvalidRequest {  
            return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);  
        }
    
        public boolean existsInicio() {
          try{
            return (getInicio() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
    
        /**
         * The raw value goes through CenBdiTimeZoneHelper using the id of the user in the session
         * written by the current thread.
         */
        public Date getFecPeticion() throws isf.servlets.InvalidRequest {  
        	Date date = (java.util.Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
        	// The user id is taken through getUser().getId() on this thread's session, so that
        	// session must carry a user when this line runs.
        	return CenBdiTimeZoneHelper.getInstance().convertToServerDate(date,__CenManEmCalculateSimulation__.THREAD_SESSION.get().getUser().getId());
        }
    
        /**
         * Goes through the converting getter, so it also depends on the thread's session. Only
         * InvalidRequest is turned into false; any other exception from the conversion propagates.
         */
        public boolean existsFecPeticion() {
          try{
            return (getFecPeticion() !=null);
          }catch (isf.servlets.InvalidRequest e){
            return false;
          }    
        }
        
        private int nInitialSimpleDefinition;
    }
    
}
