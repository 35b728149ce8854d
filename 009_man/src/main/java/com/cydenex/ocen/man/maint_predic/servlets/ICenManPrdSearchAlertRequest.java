package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

// Logic Layer Request
// Request class for logic layer correspondent to operation SearchAlert
public interface ICenManPrdSearchAlertRequest extends Request , IValidable {
    // Read request data.
    // Throws exception if structure was null.
    SearchAlert getSearchAlert() throws InvalidRequest ;
    
    // Read request data.
    // Returns false if structure was null.
    boolean existsSearchAlert() ;
    
    /**
     * Outer request wrapping one SearchAlert child, holding its session per instance.
     */
    static class __CenManPrdSearchAlert__ extends ExchangeStructure3 {
        protected __CenManPrdSearchAlert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeStructure[] complexDefinitions = {
                new SearchAlert()
            };
            
            // getSearchAlert adds 0 to this index, so SearchAlert must stay the first complex
            // definition.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public __CenManPrdSearchAlert__() {
            this("CenManPrdSearchAlert", false, false);
            
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        // Set session reference
        // Session is shared within an Exchange.
        // This method must be called if Session sharing is necessary.
        void writeSession(Session session) {
            // The session is kept per instance, so one call replaces it only for this request.
            SESSION = session;
        }
        
        // Session of this request.
        Session SESSION = new Session(){
            protected Session initialValue() {
                return new Session();
            }
        };
        
        // Get shared session reference
        Session readSession() {
            return SESSION;
        }
        
        // Read request data.
        // Throws exception if structure was null.
        public SearchAlert getSearchAlert() throws InvalidRequest {
            // Only instance 0 is read. The structure is built as not repeatable.
            return (SearchAlert)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
        
        // Read request data.
        // Returns false if structure was null.
        public boolean existsSearchAlert() {
            // Returns false when the read throws InvalidRequest as well as when it returns null.
            // The cause is not kept.
            try {
                return getSearchAlert() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        private int nInitialComplexDefinition;
    }
    
    /**
     * Search filter structure, mandatory and not repeatable. Each field has its own getter and
     * exists method.
     */
    static class SearchAlert extends ExchangeStructure3 {
        protected SearchAlert(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            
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
                    "State_Alert" , 
                    "Estado de la alarma"),
                new ExchangeVariable_String(
                    "Criticidad" , 
                    "Criticidad de la alarma"),
                new ExchangeVariable_String(
                    "Flag_Sol_Generada" , 
                    "Flag Solicitud Generada"),
                new ExchangeVariable_DateTime(
                    "Date_Ini_Detection" , 
                    "Fecha Inicial de deteccion de la alarma"),
                new ExchangeVariable_DateTime(
                    "Date_Fin_Detection" , 
                    "Fecha Final de deteccion de la alarma"),
                new ExchangeVariable_DateTime(
                    "Date_Ini_Recognize" , 
                    "Fecha Inicial de reconocimiento de la alarma"),
                new ExchangeVariable_DateTime(
                    "Date_Fin_Recognize" , 
                    "Fecha Final de reconocimiento de la alarma")
            };
            
            // Each getter adds a fixed offset, 0 to 11, to this index in array order. For example,
            // Criticidad is offset 6 and Date_Fin_Recognize is offset 11. Inserting or reordering
            // an entry shifts every later offset, and the getters would then read the wrong field.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public SearchAlert() {
            // Name, not repeatable, mandatory. The arranger below is set only on this path.
            this("SearchAlert", false, true);
            
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodInstrumentType() throws InvalidRequest {
            // Offsets 0 to 7 are String fields and are cast to String. The cast must match the
            // ExchangeVariable type at that position, or a ClassCastException results.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsCodInstrumentType() {
            try {
                return getCodInstrumentType() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodInstrument() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsCodInstrument() {
            try {
                return getCodInstrument() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getInstrumentChild() throws InvalidRequest {
            // The flag is handed back as the raw String. No conversion to a boolean happens here.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsInstrumentChild() {
            try {
                return getInstrumentChild() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodParamType() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsCodParamType() {
            try {
                return getCodParamType() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCodParam() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsCodParam() {
            try {
                return getCodParam() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getStateAlert() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsStateAlert() {
            try {
                return getStateAlert() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getCriticidad() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsCriticidad() {
            try {
                return getCriticidad() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public String getFlagSolGenerada() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsFlagSolGenerada() {
            try {
                return getFlagSolGenerada() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public Date getDateIniDetection() throws InvalidRequest {
            // Offsets 8 to 11 are DateTime fields. They are returned as read, with no
            // CenBdiTimeZoneHelper conversion, unlike Fec_Detection in the delete alert request.
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsDateIniDetection() {
            try {
                return getDateIniDetection() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public Date getDateFinDetection() throws InvalidRequest {
            // Each bound of a date range is read on its own. One exists method can report true
            // while the matching bound's reports false.
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsDateFinDetection() {
            try {
                return getDateFinDetection() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public Date getDateIniRecognize() throws InvalidRequest {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsDateIniRecognize() {
            try {
                return getDateIniRecognize() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        // Read request data.
        // Throws exception if field was null.
        public Date getDateFinRecognize() throws InvalidRequest {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false) ;
        }
        
        // Read request data.
        // Returns false if field was null.
        public boolean existsDateFinRecognize() {
            try {
                return getDateFinRecognize() != null;
            }
            catch(InvalidRequest ex) {}
            
            return false;
        }
        
        private int nInitialSimpleDefinition;
    }
}
