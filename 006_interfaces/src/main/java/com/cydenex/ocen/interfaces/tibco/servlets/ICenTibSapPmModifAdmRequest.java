/*
 * Describes a request whose root structure holds one SapPmModifAdm record of eight fields, seven
 * text and one date-time, and gives typed getters over them. The root class registers the record
 * as its only complex definition and returns its first instance. The record class registers its
 * fields in one fixed array and reads each one by adding its position to the start index that
 * registration returned. The date getter and its exists check read the user from a static
 * per-thread session held by the root class, so on each thread writeSession has to run before any
 * date read.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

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

public interface ICenTibSapPmModifAdmRequest extends Request, IValidable {

    //Métodos de las estructuras
    public SapPmModifAdm getSapPmModifAdm() throws  InvalidRequest;
    public boolean existsSapPmModifAdm();


    //Definición: __CenTibSapPmModifAdm__
    static class __CenTibSapPmModifAdm__ extends ExchangeStructure3 {
        /**
         * Start index returned by appendComplexDefinitions; the record getter adds offset 0 to it,
         * so it must stay in step with the record's position in the array registered below.
         */
        private int    nInitialComplexDefinition;
        /**
         * Per-thread session; the date getters of SapPmModifAdm read the user id from the one of
         * their thread.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){
            protected Session initialValue() {
                // A thread that reads SESSION before any writeSession call gets its own new
                // Session here, not one shared with other threads.
                return new Session();
            }
        };

        protected __CenTibSapPmModifAdm__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Only one entry, so offset 0 is the record; putting entries in front of it would
            // shift what getSapPmModifAdm reads.
            ExchangeStructure[] complexDefinitions = {
                new SapPmModifAdm()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
        *  Constructor de __CenTibSapPmModifAdm__.
        */
        public __CenTibSapPmModifAdm__()
        {
            this("CenTibSapPmModifAdm", false, false);
            // Only the public constructor installs the arranger; a caller of the protected
            // constructor has to set one itself.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Sets the session of the calling thread only.
         */
        void writeSession(Session session) {
            // SESSION is static, so this value is seen on this thread by every instance, including
            // SapPmModifAdm records that were never attached to this root instance.
            SESSION.set(session);
        }
        Session readSession(){
            return SESSION.get();
        }

        //Métodos de las estructuras
        public SapPmModifAdm getSapPmModifAdm() throws InvalidRequest {
            // Always reads instance 0 of the record definition.
            return (SapPmModifAdm)((SapPmModifAdm)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));}
        public boolean existsSapPmModifAdm() {
            // Returns false both on InvalidRequest and on a null result; any other exception still
            // reaches the caller.
            try { return getSapPmModifAdm() != null; } catch(InvalidRequest e) { return false; }
        }

    }

    //Definición: SapPmModifAdm
    static class SapPmModifAdm extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected SapPmModifAdm(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The array order fixes the offsets the getters use: CodAnomaliaOCEN is 0, FechaCierre
            // 2, IdMsg 7, so inserting or reordering entries changes what each getter reads.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("CodAnomaliaOCEN", "", true),
                new ExchangeVariable_String("CodAnomaliaSAP", "", true),
                new ExchangeVariable_DateTime("FechaCierre", "", true),
                new ExchangeVariable_String("IdocNumber", "", true),
                new ExchangeVariable_String("SapSystem", "", true),
                new ExchangeVariable_String("SapClient", "", true),
                new ExchangeVariable_String("SapSorgente", ""),
                new ExchangeVariable_String("IdMsg", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
        *  Constructor de SapPmModifAdm.
        */
        public SapPmModifAdm()
        {
            this("SapPmModifAdm", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //Métodos de las variables
        public String getCodAnomaliaOCEN() throws InvalidRequest  {
            // With a start index of 0 this reads slot 0; with a start index of 3 it would read
            // slot 3, since only the offset is fixed here.
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);}
        public boolean existsCodAnomaliaOCEN() {
            try { return getCodAnomaliaOCEN() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getCodAnomaliaSAP() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);}
        public boolean existsCodAnomaliaSAP() {
            try { return getCodAnomaliaSAP() != null; } catch(InvalidRequest e) { return false; }
        }
        /**
         * The stored value is cast to Date before conversion, and the user id comes from the root
         * class's static SESSION rather than from this record, so one record can give different
         * results on different threads.
         */
        public Date getFechaCierre() throws InvalidRequest  {
            // The raw value is converted to server time for the user held in the thread's session,
            // so writeSession must already have set a session with a user before this runs.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false), __CenTibSapPmModifAdm__.SESSION.get().getUser().getId());}
        /**
         * Goes through the time-zone conversion as well, so it depends on the thread's session just
         * like the getter.
         */
        public boolean existsFechaCierre() {
            // Only InvalidRequest becomes false; an exception thrown while reading the session's
            // user or converting goes to the caller.
            try { return getFechaCierre() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getIdocNumber() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);}
        public boolean existsIdocNumber() {
            try { return getIdocNumber() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getSapSystem() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);}
        public boolean existsSapSystem() {
            try { return getSapSystem() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getSapClient() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);}
        public boolean existsSapClient() {
            try { return getSapClient() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getSapSorgente() throws InvalidRequest  {
            // SapSorgente and IdMsg are declared with the two-argument form, without the true flag
            // the other six fields pass.
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);}
        public boolean existsSapSorgente() {
            try { return getSapSorgente() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getIdMsg() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);}
        public boolean existsIdMsg() {
            try { return getIdMsg() != null; } catch(InvalidRequest e) { return false; }
        }

    }

}
