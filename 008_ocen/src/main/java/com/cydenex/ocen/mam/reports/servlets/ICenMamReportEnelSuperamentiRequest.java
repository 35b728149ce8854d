package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * ICenMamReportEnelSuperamentiRequest<br />
 */
public interface ICenMamReportEnelSuperamentiRequest extends Request, IValidable {
    GlobalReport getGlobalReport() throws InvalidRequest;
    boolean existsGlobalReport();

    /**
     * __CenMamReportEnelSuperamenti__<br />
     */
    public class __CenMamReportEnelSuperamenti__ extends ExchangeStructure3 {

        /**
         * This field holds the offset returned by appendComplexDefinitions in the constructor.
         * Every child getter adds its array position to it.
         */
        private int nInitialComplexDefinition;
        
        /**
         * Sessione condivisa, usata per convertire le date nel fuso orario del server.
         */
        static Session SESSION = new Session() {
            // This anonymous subclass overrides initialValue to return a new Session. The SESSION
            // field still points at this single object until writeSession replaces it.
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Sessione scritta dal thread corrente, letta dai getter delle date.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        private static Session currentSession() {
            Session session = THREAD_SESSION.get();
            return session != null ? session : SESSION;
        }

        /**
         * Chiama il costruttore di ExchangeStructure
         * @param strName 
         * @param bRepeatable
         * @param bMandatory
         */
        protected __CenMamReportEnelSuperamenti__ (String strName, boolean bRepeatable, boolean bMandatory) {

            super (strName, bRepeatable, bMandatory);
            
ExchangeStructure[] vettoreDelleStrutture = new ExchangeStructure[1];
//Struttura: GlobalReport
vettoreDelleStrutture[0] = new GlobalReport();
            
// appendComplexDefinitions returns the offset at which these children were added. Each getter adds
// the position the child has in vettoreDelleStrutture, so GlobalReport is found at offset plus 0.
nInitialComplexDefinition=appendComplexDefinitions (vettoreDelleStrutture);
        }

        /**
         * Costruttore per __CenMamReportEnelSuperamenti__.
         */
        public __CenMamReportEnelSuperamenti__ () {
            // The fixed name is passed here, together with not repeatable and not mandatory.
            this ("CenMamReportEnelSuperamenti", false, false);
            // Only the public constructor installs the arranger. A subclass that calls the
            // protected constructor gets no arranger from this class.
            writeArranger (new StructureArrangerNudeImpl2(this));
        }

        /**
         * Imposta la sessione condivisa.
         */
        void writeSession (Session SessionUtenteCorrente) {
            // SESSION is static, so assigning it through this replaces the session for every
            // instance of every structure in this file. The date getters in General read the
            // session kept for the current thread, so requests that run at the same time do not
            // share it.
            this.SESSION = SessionUtenteCorrente;
            THREAD_SESSION.set(SessionUtenteCorrente);
        }

        /**
         * Restituisce la sessione condivisa.
         */
        Session readSession () {
            // This returns the session written on the current thread, else the static field.
            return currentSession();
        }
        
        /**
         * Ricava una istanza della struttura GlobalReport.
         * @return Una istanza della struttura figlia.
         * @throws InvalidRequest
         * @java.obfuscation.safe
         */
        public GlobalReport getGlobalReport() throws InvalidRequest {
            // The root is not repeatable, so only instance 0 is read.
            return (GlobalReport) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * Identifica la presenza della struttura GlobalReport.
         * @return true se la struttura è presente; false se assente.
         * @java.obfuscation.safe
         */
        public boolean existsGlobalReport() {
            try {
                // Presence is reported as false both when the getter returns null and when it
                // throws InvalidRequest, so a missing element and a failed read look the same to
                // the caller. Exceptions of any other type are not caught here.
                return getGlobalReport() != null;
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

    } // fine class __CenMamReportEnelSuperamenti__

    /**
     * GlobalReport<br />
     */
    public class GlobalReport extends ExchangeStructure3 {

        /**
         * Members declared in an interface are implicitly static, so GlobalReport is built without
         * an enclosing instance. This field holds the offset returned by appendComplexDefinitions.
         */
        private int nInitialComplexDefinition;
        
        /**
         * Chiama il costruttore di ExchangeStructure
         * @param strName nome
         * @param bRepeatable ripetizioni
         * @param bMandatory obbligatorietà
         */
        protected GlobalReport (String strName, boolean bRepeatable, boolean bMandatory) {

            super (strName, bRepeatable, bMandatory);
            
ExchangeStructure[] vettoreDelleStrutture = new ExchangeStructure[1];
//Struttura: CenMamReport
vettoreDelleStrutture[0] = new CenMamReport();
            
nInitialComplexDefinition=appendComplexDefinitions (vettoreDelleStrutture);
        }

        /**
         * Costruttore per GlobalReport.
         */
        public GlobalReport () {
            this ("GlobalReport", false, false);
            writeArranger (new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Ricava una istanza della struttura CenMamReport.
         * @return Una istanza della struttura figlia.
         * @throws InvalidRequest
         * @java.obfuscation.safe
         */
        public CenMamReport getCenMamReport() throws InvalidRequest {
            // CenMamReport is built as not repeatable, so reading instance 0 is enough.
            return (CenMamReport) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * Identifica la presenza della struttura CenMamReport.
         * @return true se la struttura è presente; false se assente.
         * @java.obfuscation.safe
         */
        public boolean existsCenMamReport() {
            try {
                return getCenMamReport() != null;
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * CenMamReport<br />
         */
        public static class CenMamReport extends ExchangeStructure3 {

            private int nInitialComplexDefinition;
            
            /**
             * Chiama il costruttore di ExchangeStructure
             * @param strName nome
             * @param bRepeatable ripetizioni
             * @param bMandatory obbligatorietà
             */
            protected CenMamReport (String strName, boolean bRepeatable, boolean bMandatory) {

                super (strName, bRepeatable, bMandatory);
                
    // The array has two slots, one for each child. Its size must match the number of entries
    // filled below.
    ExchangeStructure[] vettoreDelleStrutture = new ExchangeStructure[2];
    //Struttura: General
    vettoreDelleStrutture[0] = new General();
    //Struttura: Pasquill metodo
    vettoreDelleStrutture[1] = new PasquillMethod();
                
    // General is added at offset plus 0 and PasquillMethod at offset plus 1. If the array order
    // changes without changing the +0 and +1 in the getters, the casts there throw
    // ClassCastException.
    nInitialComplexDefinition=appendComplexDefinitions (vettoreDelleStrutture);
            }

            /**
             * Costruttore per CenMamReport.
             */
            public CenMamReport () {
                // The structure name passed here is "CenMam_Report", which differs from the class
                // name.
                this ("CenMam_Report", false, false);
                writeArranger (new StructureArrangerNudeImpl2(this));
            }
            
            /**
             * Ricava una istanza della struttura General.
             * @return Una istanza della struttura figlia.
             * @throws InvalidRequest
             * @java.obfuscation.safe
             */
            public General getGeneral() throws InvalidRequest {
                // General is the child at offset plus 0, and only its first instance is read.
                return (General) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(0);
            }

            /**
             * Identifica la presenza della struttura General.
             * @return true se la struttura è presente; false se assente.
             * @java.obfuscation.safe
             */
            public boolean existsGeneral() {
                try {
                    return getGeneral() != null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Ricava una istanza della struttura PasquillMethod.
             * @return Una istanza della struttura figlia.
             * @throws InvalidRequest
             * @java.obfuscation.safe
             */
            public PasquillMethod getPasquillMethod() throws InvalidRequest {
                // PasquillMethod is the child at offset plus 1, which matches its position in the
                // array built by the constructor.
                return (PasquillMethod) readFinalStructureForRead (nInitialComplexDefinition+1).readInstance(0);
            }

            /**
             * Identifica la presenza della struttura PasquillMethod.
             * @return true se la struttura è presente; false se assente.
             * @java.obfuscation.safe
             */
            public boolean existsPasquillMethod() {
                try {
                    return getPasquillMethod() != null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * General<br />
             */
            public static class General extends ExchangeStructure3 {
                
                private int nInitialSimpleDefinition;

                private int nInitialComplexDefinition;

                /**
                 * Chiama il costruttore di ExchangeStructure
                 * @param strName nome
                 * @param bRepeatable ripetizioni
                 * @param bMandatory obbligatorietà
                 */
                protected General (String strName, boolean bRepeatable, boolean bMandatory) {

                    super (strName, bRepeatable, bMandatory);
                    
    // The array size must equal the number of slots filled below. A slot that is left unfilled
    // stays null and is appended as null.
    ExchangeVariable[] vettoreDelleVariabili = new ExchangeVariable[12];
            
                    //Definizione: NameCentral (String)
                    vettoreDelleVariabili[0] = new ExchangeVariable_String("name_central", "nombre de la central");
            
                    //Definizione: begin_date (DateTime - Mandatory)
                    vettoreDelleVariabili[1] = new ExchangeVariable_DateTime("begin_date", "Fecha de inicio para el informe", true);
                    
                    //Definizione: end_date  (DateTime - Mandatory)
                    vettoreDelleVariabili[2] = new ExchangeVariable_DateTime("end_date", "Fecha de fin para el informe", true);
                    
                    //Definizione: id_parameter  (String - Mandatory)
                    vettoreDelleVariabili[3] = new ExchangeVariable_String("id_parameter", "ID_PARAMETER", true);
                    
                    //Definizione: name_parameter  (String - Mandatory)
                    vettoreDelleVariabili[4] = new ExchangeVariable_String("name_parameter", "Nombre del parametro", true);
                    
                    //Definizione: id_wind_speed  (String - Mandatory)
                    vettoreDelleVariabili[5] = new ExchangeVariable_String("id_wind_speed", "ID_WIND_SPEED measure", true);
                    
                    //Definizione: id_wind_direction  (String - Mandatory)
                    vettoreDelleVariabili[6] = new ExchangeVariable_String("id_wind_direction", "ID_WIND_DIRECTION measure", true);
            
                    //Definizione: NUM_STATIONS  (Long - Mandatory)
                    vettoreDelleVariabili[7] = new ExchangeVariable_Long("num_stations", "NUM_STATIONS", true);
            
                    //Definizione: NUM_CLASS  (Long - Mandatory)
                    vettoreDelleVariabili[8] = new ExchangeVariable_Long("num_class", "NUM_CLASS", true);
                    
                    //Definizione: Umbral1  (Double - Mandatory)
                    vettoreDelleVariabili[9] = new ExchangeVariable_Double("umbral1", "Umbral de Concentracion 1", true);
            
                    //Definizione: Umbral2  (Double - Mandatory)
                    vettoreDelleVariabili[10] = new ExchangeVariable_Double("umbral2", "Umbral de Concentracion 2", true);
            
                    //Definizione: Angle  (Double - Mandatory)
                    vettoreDelleVariabili[11] = new ExchangeVariable_Double("angle", "Semiscarto angolare", true);
                    
                    // The offset returned here is the base for all twelve field getters below,
                    // which add 0 to 11 in the order the array is filled. For example, umbral2 is
                    // the eleventh entry, so it is read at nInitialSimpleDefinition plus 10. If
                    // the base is 0, that is simpleDefinitions[10].
                    nInitialSimpleDefinition=appendSimpleDefinitions (vettoreDelleVariabili);
                    
// The array has two slots, filled with StationsList and LimitClassList in the order that the
// getters rely on.
ExchangeStructure[] vettoreDelleStrutture = new ExchangeStructure[2];
//Struttura: Stazioni lista
vettoreDelleStrutture[0] = new StationsList();
//Struttura: Limite lista clase metodo Pasquill
vettoreDelleStrutture[1] = new LimitClassList();
                    
// StationsList is added at offset plus 0 and LimitClassList at offset plus 1, matching
// getStationsList and getLimitClassList.
nInitialComplexDefinition=appendComplexDefinitions (vettoreDelleStrutture);

                }

                /**
                 * Costruttore per General.
                 */
                public General () {
                    this ("General", false, false);
                    writeArranger (new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Ricava una istanza della struttura StationsList.
                 * @return Una istanza della struttura figlia.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public StationsList getStationsList() throws InvalidRequest {
                    // StationsList itself is not repeatable. The repeated elements are the station
                    // entries inside it.
                    return (StationsList) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(0);
                }

                /**
                 * Identifica la presenza di almeno una istanza della struttura StationsList.
                 * @return true se la struttura è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsStationsList() {
                    try {
                        return getStationsList() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Ricava una istanza della struttura LimitClassList.
                 * @return Una istanza della struttura figlia.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public LimitClassList getLimitClassList() throws InvalidRequest {
                    // LimitClassList is the child at offset plus 1, and only its first instance is
                    // read.
                    return (LimitClassList) readFinalStructureForRead (nInitialComplexDefinition+1).readInstance(0);
                }

                /**
                 * Identifica la presenza di almeno una istanza della struttura LimitClassList.
                 * @return true se la struttura è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsLimitClassList() {
                    try {
                        return getLimitClassList() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }



                /**
                 * NameCentral.
                 * @return un <code>String</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public String getNameCentral() throws InvalidRequest {
                    // name_central is built without the mandatory flag, so this getter can return
                    // null. The cast to String matches the ExchangeVariable_String at index 0.
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
                }
                
                /**
                 * Identifica la presenza del campo NameCentral.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsNameCentral() {
                    try {
                        return getNameCentral() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Begin Date. La data viene convertita nel fuso orario del server per l'utente della sessione.
                 * @return <code>Date</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Date getBeginDate() throws InvalidRequest {
                    // The begin_date read from the request is converted using the user id of the
                    // session that writeSession stored on the current thread. writeSession has to
                    // be called with the current user's session before this getter is used. Only
                    // InvalidRequest is caught by existsBeginDate; any other exception from the
                    // session lookup or the conversion reaches the caller.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false),__CenMamReportEnelSuperamenti__.currentSession().getUser().getId());
                }
                
                /**
                 * Identifica la presenza della data iniziale (Obbligatorio).
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsBeginDate() {
                    try {
                        return getBeginDate() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Data finale. La data viene convertita nel fuso orario del server per l'utente della sessione.
                 * @return Una istanza <code>Date</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Date getEndDate() throws InvalidRequest {
                    // Same rule as getBeginDate. The end date is converted with the user id of the
                    // current thread's session, so the session for the current user must have been
                    // written first. Both dates go through the same conversion, so they stay
                    // comparable with each other.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false),__CenMamReportEnelSuperamenti__.currentSession().getUser().getId());
                }
                
                /**
                 * Identifica la presenza della data finale (Obbligatorio).
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsEndDate() {
                    try {
                        return getEndDate() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /** 
                 * ID parameter. Il parametro ID_PARAMETER definisce il tipo di parametro selezionato.
                 * @return una instanze <code>String</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public String getIdParameter() throws InvalidRequest {
                    // id_parameter sits at offset plus 3 and is built with the mandatory flag.
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
                }
                
                /**
                 * Identifica la presenza di un campo idparameter (Obbligatorio).
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsIdParameter() {
                    try {
                        return getIdParameter() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Name parameter. Il parametro NAME_PARAMETER definisce il nome del parametro definito sopra
                 * @return una instanze <code>String</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public String getNameParameter() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
                }
                
                /**
                 * Identifica la presenza di un campo name_parameter (Obbligatorio).
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsNameParameter() {
                    try {
                        return getNameParameter() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                /**
                 * ID Wind Speed. Il parametro ID_WIND_SPEED definisce la misura
                 * relativa a Wind Speed
                 * @return una instanze <code>String</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public String getIdWindSpeed() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
                }
                
                /**
                 * Identifica la presenza di un campo ID_WIND_SPEED (Obbligatorio).
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsIdWindSpeed() {
                    try {
                        return getIdWindSpeed() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * ID Wind Direction. Il parametro ID_WIND_DIRECTION definisce la misura
                 * relativa a Wind Direction
                 * @return una instanze <code>String</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public String getIdWindDirection() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
                }
                
                /**
                 * Identifica la presenza di un campo ID_WIND_DIRECTION (Obbligatorio).
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsIdWindDirection() {
                    try {
                        return getIdWindDirection() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * N Sta. Numero di stazioni.<br />
                 * @return un <code>Long</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Long getNumStations() throws InvalidRequest {
                    // The cast to Long holds only while index 7 is built as ExchangeVariable_Long.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
                }
                
                /**
                 * Identifica la presenza del numero di stazioni.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsNumStations() {
                    try {
                        return getNumStations() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                /**
                 * N Class. Numero di classi del metodo di calcolo.<br />
                 * @return un <code>Long</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Long getNumClass() throws InvalidRequest {
                    // num_class sits at offset plus 8 and is read as a Long.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
                }
                
                /**
                 * Identifica la presenza del numero di classi.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsNumClass() {
                    try {
                        return getNumClass() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Umbral 1. Umbral di concentrazione 1
                 * @return un <code>Double</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Double getUmbral1() throws InvalidRequest{
                    // The cast to Double matches the ExchangeVariable_Double at index 9.
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false); 
                }
                /**
                 * Identifica la presenza del campo UMBRAL1.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsUmbral1(){
                    try {
                        return getUmbral1() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Umbral 2. Umbral di concentrazione 2.
                 * @return un <code>Double</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Double getUmbral2() throws InvalidRequest{
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
                }
                /**
                 * Identifica la presenza del campo UMBRAL2.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsUmbral2(){
                    try {
                        return getUmbral2() != null;
                    }catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Semiscarto angolare.
                 * @return un <code>Double</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Double getAngle() throws InvalidRequest{
                    // angle is the last of the twelve variables, at offset plus 11.
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
                }
                
                /**
                 * Identifica la presenza del campo ANGLE.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsAngle(){
                    try {
                        return getAngle() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * StationsList<br /> 
                 * Lista delle stazioni.
                 */
                public static class StationsList extends ExchangeStructure3{
                
                    private int nInitialComplexDefinition;

                    /**
                     * Chiama il costruttore di ExchangeStructure
                     * @param strName nome
                     * @param bRepeatable ripetizioni
                     * @param bMandatory obbligatorietà
                     */
                    protected StationsList(String strName, boolean bRepeatable, boolean bMandatory){

                        super(strName,bRepeatable, bMandatory);

ExchangeStructure[] vettoreDelleStrutture = new ExchangeStructure[1];
//Struttura: Stazione (ripetibile)
vettoreDelleStrutture[0] = new Station();
                    
                        nInitialComplexDefinition = appendComplexDefinitions(vettoreDelleStrutture);

                    }

                    /**
                     * Costruttore per StationsList.
                     */
                    public StationsList () {
                        // The structure name passed here is "stations_list", and the structure is
                        // not repeatable.
                        this ("stations_list", false, false);
                        writeArranger (new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Ricava le varie istanze del figlio di StationsList
                     * @return numero <code>int</code> delle istanze possibili:
                     * @throws InvalidRequest
                     * @java.obfuscation.safe
                     */
                    public int getStationCount() throws InvalidRequest {
                        // Station is repeatable, so this count bounds the indexes accepted by
                        // getStation. For example, a count of 2 allows indexes 0 and 1.
                        return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
                    }

                    /**
                    * Seleziona la nStationIndex-esima istanza della struttura figlia Stazione.
                    * @param nStationIndex - indice della struttura da ricavare
                    * @return <code>Station</code> Una istanza della struttura figlia disponbile
                    * @throws InvalidRequest
                    * @java.obfuscation.safe
                    */
                    public Station getStation(int nStationIndex) throws InvalidRequest{
                        // nStationIndex must lie between 0 and getStationCount() minus 1. What
                        // happens outside that range is decided by readInstance.
                        return (Station) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nStationIndex);
                    }

                    /**
                     * Identifica la presenza di almeno una istanza della struttura Stazione.
                     * @return true se la struttura è presente; false se assente.
                     * @java.obfuscation.safe
                     */
                    public boolean existsStation(){
                        try {
                            // This checks the count instead of null because the child repeats. It
                            // returns false both for zero stations and when the count fails with
                            // InvalidRequest.
                            return getStationCount()>0;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    /**
                     * Stazione.
                     */
                    public static class Station extends ExchangeStructure3{
                        
                        private int nInitialSimpleDefinition;

                        /**
                         * Chiama il costruttore di ExchangeStructure
                         * @param strName nome
                         * @param bRepeatable ripetizioni
                         * @param bMandatory obbligatorietà
                         */
                        protected Station(String strName, boolean bRepeatable, boolean bMandatory){

                            super(strName, bRepeatable, bMandatory);

                ExchangeVariable[] vettoreDelleVariabili = new ExchangeVariable[3];

                //definizione: idSequenceAggregated (String - Mandatory)
                vettoreDelleVariabili[0] = new ExchangeVariable_String("id_secuencial_elementos","ID",true);

                //definizione: idSequenceInventory (Long - Mandatory)
                vettoreDelleVariabili[1] = new ExchangeVariable_Long("id_secuencial_inventario","ID",true);

                //definizione: nameStation (String - Mandatory)
                vettoreDelleVariabili[2] = new ExchangeVariable_String("name_station","Name station",true);
                    
                            // Three variables are appended. The getters of Station read them at
                            // plus 0, plus 1 and plus 2 in this order.
                            nInitialSimpleDefinition = appendSimpleDefinitions(vettoreDelleVariabili);

                        }

                        /**
                         * Costruttore per Stazione.
                         */
                        public Station(){
                            // The true flag makes station repeatable, which is why StationsList
                            // reads it by count and index instead of only instance 0. It is also
                            // passed as not mandatory.
                            this("station",true,false);
                            writeArranger (new StructureArrangerNudeImpl2(this));
                        }

                        /**
                         * Id sequence from the tree. Definita come stringa.
                         * @return una istanza <code>String</code>.
                         * @throws InvalidRequest
                         * @java.obfuscation.safe
                         */
                        public String getIdSecuencialElementos() throws InvalidRequest{
                            // id_secuencial_elementos is defined as a String, while the inventory
                            // id below is a Long, so the two ids cannot share one getter.
                            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
                        }

                        /**
                         * Identifica la presenza del campo ID_secuenciale_elemnti DA ALBERO.
                         * @return true se il campo è presente; false se assente.
                         * @java.obfuscation.safe
                         */
                        public boolean existsIdSecuencialElementos(){
                            try {
                                return getIdSecuencialElementos()!= null;
                            } catch (InvalidRequest ex) {
                                return false;
                            }
                        }

                        /**
                         * Id sequence from the inventory. Definita come long.
                         * @return una instanza <code>Long</code>.
                         * @throws InvalidRequest
                         * @java.obfuscation.safe
                         */
                        public Long getIdSecuencialInventario() throws InvalidRequest{
                            // The cast to Long matches the ExchangeVariable_Long at index 1 of
                            // Station.
                            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
                        }

                        /**
                         * Identifica la presenza del campo ID DA INVENTARIO.
                         * @return true se il campo è presente; false se assente.
                         * @java.obfuscation.safe
                         */
                        public boolean existsIdSecuencialInventario(){
                            try {
                                return getIdSecuencialInventario() != null;
                            } catch (InvalidRequest ex) {
                                return false;
                            }
                        }

                        /**
                         * Name Stazione.
                         * @return una instanza <code>String</code>.
                         * @throws InvalidRequest
                         * @java.obfuscation.safe
                         */
                        public String getNameStation() throws InvalidRequest{
                            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
                        }

                        /**
                         * Identifica la presenza del Nome della stazione.
                         * @return true se il campo è presente; false se assente.
                         * @java.obfuscation.safe
                         */
                        public boolean existsNameStation(){
                            try {
                                return getNameStation() != null;
                            } catch (InvalidRequest ex) {
                                return false;
                            }
                        }
                    }// fine STATIONS
                }// fine STATIONS LIST

                /**
                 * LimitClassList
                 * Vettore con i limiti nel conteggio delle classi di stabilita'. Vettori di double. 
                 */
                public static class LimitClassList extends ExchangeStructure3{
                    
                    private int nInitialSimpleDefinition;

                    /**
                     * Chiama il costruttore di ExchangeStructure
                     * @param strName nome
                     * @param bRepeatable ripetizioni
                     * @param bMandatory obbligatorietà
                     */
                    protected LimitClassList(String strName, boolean bRepeatable, boolean bMandatory){

                        super(strName, bRepeatable, bMandatory);

            ExchangeVariable[] vettoreDelleVariabili = new ExchangeVariable[1];

            //definizione: valueLimit (Double - Mandatory)
            vettoreDelleVariabili[0] = new ExchangeVariable_Double("value_limit","VALUE_LIMIT",true);
                    
                        // value_limit is the only variable, so every access in this class uses
                        // offset plus 0.
                        nInitialSimpleDefinition = appendSimpleDefinitions(vettoreDelleVariabili);

                    }

                    /**
                     * Costruttore per LimitClassList.
                     */
                    public LimitClassList () {
                        // The structure name passed here is "limit_class_list".
                        this ("limit_class_list", false, false);
                        writeArranger (new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Ricava il numero di valori limite presenti.
                     * @return numero <code>int</code> dei valori limite.
                     * @throws InvalidRequest
                     * @java.obfuscation.safe
                     */
                    public int getValueLimitCount() throws InvalidRequest {
                        // value_limit is one variable that holds several values. The count comes
                        // from the definition itself, not from readFinalStructureForRead as with
                        // the structure getters. Valid indexes run from 0 to count minus 1; for
                        // example, with a count of 3 they are 0, 1 and 2.
                        return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
                    }

                    /**
                    * Seleziona la nValueLimitIndex-esima istanza del valore limite (Obbligatorio).
                    * @param nValueLimitIndex - indice della variabile da ricavare
                    * @return <code>Double</code> Il valore limite richiesto
                    * @throws InvalidRequest
                    * @java.obfuscation.safe
                    */
                    public Double getValueLimit(int nValueLimitIndex) throws InvalidRequest{
                        // The cast to Double holds only while index 0 is built as
                        // ExchangeVariable_Double. If that definition changes type, this cast
                        // throws ClassCastException. The index must lie between 0 and
                        // getValueLimitCount() minus 1.
                        return (Double) simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(nValueLimitIndex);
                    }

                    /**
                     * Identifica la presenza di almeno una istanza del limite (Obbligatorio).
                     * @return true se la struttura è presente; false se assente.
                     * @java.obfuscation.safe
                     */
                    public boolean existsValueLimit(){
                        try {
                            // Presence means at least one value, not a non-null read. The method
                            // also returns false when the count itself fails with InvalidRequest.
                            return getValueLimitCount()>0;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                }// FINE LIMIT_CLASS_LIST

            }// FINE GENERAL

            /**
             * PasquillMethod<br />
             */
            public static class PasquillMethod extends ExchangeStructure3 {

                private int nInitialSimpleDefinition;

                /**
                 * Chiama il costruttore di ExchangeStructure
                 * @param strName nome
                 * @param bRepeatable ripetizioni
                 * @param bMandatory obbligatorietà
                 */
                protected PasquillMethod (String strName, boolean bRepeatable, boolean bMandatory) {

                    super (strName, bRepeatable, bMandatory);
                    
        // The array has six slots, and every slot must be filled before appendSimpleDefinitions is
        // called.
        ExchangeVariable[] vettoreDelleVariabili = new ExchangeVariable[6];
                
                            //Definizione: Method Type  (String - Mandatory)
                            vettoreDelleVariabili[0] = new ExchangeVariable_String("class_method", "Tipo de m\u00e9todo de Pasquill", true);
                            
                            //Definizione: Method Name (String)
                            vettoreDelleVariabili[1] = new ExchangeVariable_String("name_method", "Nombre del m\u00e9todo de Pasquill");
                
                            //Definizione: id_measure_sigma  (Long)
                            vettoreDelleVariabili[2] = new ExchangeVariable_Long("id_measure_sigma", "id medida de tipo sigma");
                            
                             //Definizione: id_measure_vviento  (Long)
                            vettoreDelleVariabili[3] = new ExchangeVariable_Long("id_measure_vviento", "id medida de tipo velocidad del vien");
                            
                             //Definizione: id_measure_radiation  (Long)
                            vettoreDelleVariabili[4] = new ExchangeVariable_Long("id_measure_radiation", "id medida de tipo radiacion solar");
                            
                             //Definizione: id_measure_deltaT  (Long)
                            vettoreDelleVariabili[5] = new ExchangeVariable_Long("id_measure_deltaT", "id medida de tipo deltaT");
                            
                            // Six variables are appended, so the getters of PasquillMethod use
                            // offsets plus 0 to plus 5 in this order. Only class_method is built
                            // with the mandatory flag.
                            nInitialSimpleDefinition=appendSimpleDefinitions (vettoreDelleVariabili);

                }

                /**
                 * Costruttore per PasquillMethod.
                 */
                public PasquillMethod () {
                    // The structure name passed here is "Pasquill_method".
                    this ("Pasquill_method", false, false);
                    writeArranger (new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Method Type.<br />
                 * @return un <code>String</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public String getClassMethod() throws InvalidRequest {
                    // class_method is the only variable of PasquillMethod built with the mandatory
                    // flag.
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
                }
                
                /**
                 * Identifica la presenza del class_method nel Pasquill metodo (Obbligatorio).
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsClassMethod() {
                    try {
                        return getClassMethod() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Method Name.<br />
                 * @return un <code>String</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public String getNameMethod() throws InvalidRequest {
                    // name_method is built without the mandatory flag, so a null result is an
                    // expected outcome.
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
                }
                
                /**
                 * Identifica la presenza del NameMethod nel Pasquill metodo.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsNameMethod() {
                    try {
                        return getNameMethod() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }
                /**
                 * ID measure Sigma. Misura di tipo sigma.<br />
                 * @return un <code>Long</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Long getIdMeasureSigma() throws InvalidRequest {
                    // The four measure ids at offsets plus 2 to plus 5 are built without the
                    // mandatory flag, so each one can be absent independently of the others.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
                }
                
                /**
                 * Identifica la presenza del campo id_measure_sigma.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsIdMeasureSigma() {
                    try {
                        return getIdMeasureSigma() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * id measure vviento. Misura di velocità del vento.<br />
                 * @return un <code>Long</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Long getIdMeasureVviento() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
                }
                
                /**
                 * Identifica la presenza del campo id_measure_vviento.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsIdMeasureVviento() {
                    try {
                        return getIdMeasureVviento() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * id measure Radiation. Misura del tipo radiazione solare.<br />
                 * @return un <code>Long</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Long getIdMeasureRadiation() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
                }
                
                /**
                 * Identifica la presenza del Radiation.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsIdMeasureRadiation() {
                    try {
                        return getIdMeasureRadiation() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                /**
                 * id measure DeltaT. Misura di tipo deltaT
                 * @return un <code>Long</code>.
                 * @throws InvalidRequest
                 * @java.obfuscation.safe
                 */
                public Long getIdMeasureDeltaT() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
                }
                
                /**
                 * Identifica la presenza del campo id_measure_deltaT.
                 * @return true se il campo è presente; false se assente.
                 * @java.obfuscation.safe
                 */
                public boolean existsIdMeasureDeltaT() {
                    try {
                        return getIdMeasureDeltaT() != null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            } // fine class PasquillMethod

        } // fine class CenMamReport

    } // fine class GlobalReport

}
