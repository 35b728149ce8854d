/*
 * Defines the input of the SearchTemplateAlert operation as an outer exchange structure wrapping
 * one SearchTemplateAlert child. The child's seven String fields carry the search criteria:
 * instrument type and code, a flag for including instrument children, parameter type and code, and
 * two association flags. Constructors append their definition arrays to the base class and store
 * the start index that the append returns. Each getter reads the definition at that index plus the
 * field's position in the array and casts the value to String. The no-argument constructors fix
 * the structure names and attach a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

// Logic Layer Request
// Request class for logic layer correspondent to operation SearchTemplateAlert
public interface ICenManPrdSearchTemplateAlertRequest extends Request , IValidable {
    // Read request data.
    // Throws exception if structure was null.
    SearchTemplateAlert getSearchTemplateAlert() throws InvalidRequest ;
    
    static class __CenManPrdSearchTemplateAlert__ extends ExchangeStructure {
        protected __CenManPrdSearchTemplateAlert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // A single child definition, so getSearchTemplateAlert reads it at offset 0 from the
            // stored base index.
            ExchangeStructure[] complexDefinitions = {
                new SearchTemplateAlert()
            };
            
            // Keeps the index at which the child was appended; the getter adds the child's array
            // position to it.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public __CenManPrdSearchTemplateAlert__() {
            this("CenManPrdSearchTemplateAlert", false, false);
            
            // Only the no-argument constructor sets the arranger, after this(...) has built and
            // registered the definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        // Read request data.
        // Throws exception if structure was null.
        public SearchTemplateAlert getSearchTemplateAlert() throws InvalidRequest {
            // Reads instance 0, the first occurrence of the child, and casts it to
            // SearchTemplateAlert.
            return (SearchTemplateAlert)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
        
        private int nInitialComplexDefinition;
    }
    
    static class SearchTemplateAlert extends ExchangeStructure {
        protected SearchTemplateAlert(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // The position of each entry is its getter offset. For example, Cod_Param is the fifth
            // entry, so getCodParam reads base+4, and Flag_Measure_Asoc is the seventh, read at
            // base+6. Inserting or moving an entry shifts every later offset.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String(
                    "Cod_Instrument_Type" , 
                    "Código del Tipo de Ubicacion del Instrumento"),
                new ExchangeVariable_String(
                    "Cod_Instrument" , 
                    "Código Ubicacion del Instrumento"),
                new ExchangeVariable_String(
                    "Instrument_Child" , 
                    "Flag que indica si se seleccionan los hijos del instrumento"),
                new ExchangeVariable_String(
                    "Cod_Param_Type" , 
                    "Código del tipo de parametro de la medida asociada a la alarma"),
                new ExchangeVariable_String(
                    "Cod_Param" , 
                    "Código del parametro de la medida asociada a la alarma"),
                new ExchangeVariable_String(
                    "Flag_Alert_Asoc" , 
                    "Flag que indica si las plantillas tienen o no alarmas"),
                new ExchangeVariable_String(
                    "Flag_Measure_Asoc" , 
                    "Flag que indica si las alarmas estan asociadas a medidas o no")
            };
            
            // Start index of these seven definitions; every getter below adds a fixed offset from
            // 0 to 6 to it.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public SearchTemplateAlert() {
            // Passes the structure name and the flags true and false on to the protected
            // constructor.
            this("SearchTemplateAlert", true, false);
            
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodInstrumentType() throws InvalidRequest {
            // Offset 0 is Cod_Instrument_Type, the first entry of simpleDefinitions.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodInstrument() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false) ;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getInstrumentChild() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false) ;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodParamType() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false) ;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodParam() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false) ;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getFlagAlertAsoc() throws InvalidRequest {
            // Offset 5 is Flag_Alert_Asoc, the sixth definition.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false) ;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getFlagMeasureAsoc() throws InvalidRequest {
            // Offset 6 is the last entry, Flag_Measure_Asoc; any field added after it would take
            // offset 7.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false) ;
        }
        
        /**
         * Set once in the protected constructor and read by every getter; each getter adds its own
         * offset to it.
         */
        private int nInitialSimpleDefinition;
    }
}
