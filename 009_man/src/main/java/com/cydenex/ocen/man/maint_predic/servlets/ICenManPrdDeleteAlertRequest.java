package com.cydenex.ocen.man.maint_predic.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

// Logic Layer Request
// Request class for logic layer correspondent to operation DeleteAlert
public interface ICenManPrdDeleteAlertRequest extends Request , IValidable {
    // Read request data.
    // Throws exception if structure was null.
    DeleteAlert getDeleteAlert() throws InvalidRequest ;
    
    // Read request data.
    // Returns false if structure was null.
    boolean existsDeleteAlert() ;
    
    /**
     * Outer request wrapping one DeleteAlert child. It also holds the per-thread session that
     * getFecDetection reads.
     */
    static class __CenManPrdDeleteAlert__ extends ExchangeStructure3 {
        protected __CenManPrdDeleteAlert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeStructure[] complexDefinitions = {
                new DeleteAlert()
            };
            
            // appendComplexDefinitions returns the index where this array starts. getDeleteAlert
            // adds 0 to it, so DeleteAlert must stay first in the array.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public __CenManPrdDeleteAlert__() {
            this("CenManPrdDeleteAlert", false, false);
            
            // The arranger is set only on this no-argument path, so a subclass built through the
            // protected constructor gets none from here.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        // Set session reference
        // Session is shared within an Exchange.
        // This method must be called if Session sharing is necessary.
        void writeSession(Session session) {
            // The session is kept per thread, and DeleteAlert.getFecDetection reads the one
            // written on its own thread.
            THREAD_SESSION.set(session);
        }
        
        // Session of the current thread, for the whole Request tree.
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>(){
            protected Session initialValue() {
                return new Session();
            }
        };
        
        // Get session reference
        Session readSession() {
            return THREAD_SESSION.get();
        }
        
        // Read request data.
        // Throws exception if structure was null.
        public DeleteAlert getDeleteAlert() throws InvalidRequest {
            // Only instance 0 is read. This structure is built as not repeatable.
            return (DeleteAlert)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
        
        // Read request data.
        // Returns false if structure was null.
        public boolean existsDeleteAlert() {
            // Yields false both when the read throws InvalidRequest and when it returns null.
            // Which case occurred is not kept.
            try {
                return getDeleteAlert() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        private int nInitialComplexDefinition;
    }
    
    /**
     * Child structure holding the fields of the delete, built as mandatory and not repeatable.
     */
    static class DeleteAlert extends ExchangeStructure3 {
        protected DeleteAlert(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String(
                    "Cod_Alarm" , 
                    "Código de la alarma. Valdra 0 cuando se nueva"),
                new ExchangeVariable_DateTime(
                    "Fec_Detection" , 
                    "Fecha de deteccion de la alarma"),
                new ExchangeVariable_Long(
                    "Optimist_Lock" , 
                    "Optimist Lock del registro. Valdra 0 cuando sea nuevo")
            };
            
            // Getters add 0, 1 and 2 to this start index, so the order Cod_Alarm, Fec_Detection,
            // Optimist_Lock must not change.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public DeleteAlert() {
            this("Delete_Alert", false, true);
            
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodAlarm() throws InvalidRequest {
            // Cod_Alarm is declared as a String here, so the cast is to String. The template
            // delete request declares the same name as Long.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsCodAlarm() {
            try {
                return getCodAlarm() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public java.util.Date getFecDetection() throws InvalidRequest {
			// Java evaluates arguments left to right, so the field read runs before
			// the session's getUser(). The date is then converted to server time for the session user.
			// If getUser() returns null this throws NullPointerException, which existsFecDetection
			// does not catch.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
					false), __CenManPrdDeleteAlert__.THREAD_SESSION.get().getUser().getId());
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsFecDetection() {
            try {
                return getFecDetection() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsOptimistLock() {
            try {
                return getOptimistLock() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        private int nInitialSimpleDefinition;
    }
}
