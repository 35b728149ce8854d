/*
 * Defines the input of the DeleteTemplateAlert operation as two nested exchange structures: an
 * outer wrapper holding one DeleteTemplateAlert child, which carries two Long fields, an alarm
 * code and an optimistic-lock value. Each constructor appends its definitions to the base class
 * and keeps the start index that the append returns. Each getter reads the definition at that
 * index plus a fixed offset.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

// Logic Layer Request
// Request class for logic layer correspondent to operation DeleteTemplateAlert
public interface ICenManPrdDeleteTemplateAlertRequest extends Request , IValidable {
    // Read request data.
    // Throws exception if structure was null.
    DeleteTemplateAlert getDeleteTemplateAlert() throws InvalidRequest ;
    
    static class __CenManPrdDeleteTemplateAlert__ extends ExchangeStructure {
        protected __CenManPrdDeleteTemplateAlert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // The child's position in this array gives the offset 0 that getDeleteTemplateAlert
            // adds to the stored base index.
            ExchangeStructure[] complexDefinitions = {
                new DeleteTemplateAlert()
            };
            
            // Base index returned by the append; the child is found at this index plus its
            // position in complexDefinitions.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public __CenManPrdDeleteTemplateAlert__() {
            this("CenManPrdDeleteTemplateAlert", false, false);
            
            // Only the no-argument constructor attaches an arranger, so a subclass calling the
            // protected constructor gets none from here.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        // Read request data.
        // Throws exception if structure was null.
        public DeleteTemplateAlert getDeleteTemplateAlert() throws InvalidRequest {
            // Takes instance 0, the first occurrence of the child structure, and casts it to
            // DeleteTemplateAlert.
            return (DeleteTemplateAlert)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
        
        private int nInitialComplexDefinition;
    }
    
    static class DeleteTemplateAlert extends ExchangeStructure {
        protected DeleteTemplateAlert(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // The order of this array fixes the getter offsets: Cod_Alarm is base+0 and
            // Optimist_Lock is base+1, so reordering these entries changes which value each getter
            // returns.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long(
                    "Cod_Alarm" , 
                    "Código de la alarma. Valdra 0 cuando se nueva",
                    true),
                new ExchangeVariable_Long(
                    "Optimist_Lock" , 
                    "Optimist Lock del registro. Valdra 0 cuando sea nuevo",
                    true)
            };
            
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public DeleteTemplateAlert() {
            this("Delete_Template_Alert", true, false);
            
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        // Read request data.
        // Throws exception if field was null.
        public Long getCodAlarm() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public Long getOptimistLock() throws InvalidRequest {
            // Offset 1 matches Optimist_Lock, the second entry of simpleDefinitions.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false) ;
        }
        
        private int nInitialSimpleDefinition;
    }
}
