/*
 * Describes a request whose root structure holds one SapPmOdmPmidDegeAdd record of eight fields,
 * six text and two date-time, with typed getters over them. The root class registers the record as
 * its only complex definition and returns its first instance. The record class reads each field by
 * adding its array position to the start index that registration returned. The start and end date
 * getters and their exists checks convert through the user of the static per-thread session in the
 * root class, so writeSession has to be called on the same thread before them.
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

public interface ICenTibSapPmOdmPmidDegeAddRequest extends Request, IValidable {

    //Métodos de las estructuras
    public SapPmOdmPmidDegeAdd getSapPmOdmPmidDegeAdd() throws  InvalidRequest;
    public boolean existsSapPmOdmPmidDegeAdd();


    //Definición: __CenTibSapPmOdmPmidDegeAdd__
    static class __CenTibSapPmOdmPmidDegeAdd__ extends ExchangeStructure3 {
        /**
         * Start index returned by appendComplexDefinitions; the record getter reads at offset 0
         * from it.
         */
        private int    nInitialComplexDefinition;
        /**
         * Per-thread session; the start and end date getters take the user id from the one of
         * their thread.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){
            protected Session initialValue() {
                // A thread reading SESSION before writing it gets its own new Session from here.
                return new Session();
            }
        };

        protected __CenTibSapPmOdmPmidDegeAdd__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Single entry, so offset 0 is the record; an entry put ahead of it would shift the
            // getter's read.
            ExchangeStructure[] complexDefinitions = {
                new SapPmOdmPmidDegeAdd()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
        *  Constructor de __CenTibSapPmOdmPmidDegeAdd__.
        */
        public __CenTibSapPmOdmPmidDegeAdd__()
        {
            this("CenTibSapPmOdmPmidDegeAdd", false, false);
            // Only this public constructor installs the arranger; the protected one does not.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Sets the session of the calling thread only.
         */
        void writeSession(Session session) {
            // SESSION is static, so every instance of both classes on the calling thread sees this
            // value.
            SESSION.set(session);
        }
        Session readSession(){
            return SESSION.get();
        }

        //Métodos de las estructuras
        public SapPmOdmPmidDegeAdd getSapPmOdmPmidDegeAdd() throws InvalidRequest {
            // Always reads instance 0 of the record definition.
            return (SapPmOdmPmidDegeAdd)((SapPmOdmPmidDegeAdd)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));}
        public boolean existsSapPmOdmPmidDegeAdd() {
            // False on InvalidRequest or a null result; other exceptions reach the caller.
            try { return getSapPmOdmPmidDegeAdd() != null; } catch(InvalidRequest e) { return false; }
        }

    }

    //Definición: SapPmOdmPmidDegeAdd
    static class SapPmOdmPmidDegeAdd extends ExchangeStructure3 {
        /**
         * Start index returned by appendSimpleDefinitions; each getter adds its field's array
         * position.
         */
        private int nInitialSimpleDefinition;

        protected SapPmOdmPmidDegeAdd(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The array order fixes the offsets: CodOdm 0, FecHorIniIndisp 3, FecHorFinIndisp 4,
            // IdMsg 7; reordering entries changes what each getter reads. All eight entries pass
            // true as their third argument.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("CodOdm", "", true),
                new ExchangeVariable_String("OperacionOdm", "", true),
                new ExchangeVariable_String("CodRdl", "", true),
                new ExchangeVariable_DateTime("FecHorIniIndisp", "", true),
                new ExchangeVariable_DateTime("FecHorFinIndisp", "", true),
                new ExchangeVariable_String("CodIndisp", "", true),
                new ExchangeVariable_String("EstadoIndisp", "", true),
                new ExchangeVariable_String("IdMsg", "", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
        *  Constructor de SapPmOdmPmidDegeAdd.
        */
        public SapPmOdmPmidDegeAdd()
        {
            this("SapPmOdmPmidDegeAdd", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //Métodos de las variables
        public String getCodOdm() throws InvalidRequest  {
            // With a start index of 0 this reads slot 0; with a start index of 5 it would read
            // slot 5.
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);}
        public boolean existsCodOdm() {
            try { return getCodOdm() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getOperacionOdm() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);}
        public boolean existsOperacionOdm() {
            try { return getOperacionOdm() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getCodRdl() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);}
        public boolean existsCodRdl() {
            try { return getCodRdl() != null; } catch(InvalidRequest e) { return false; }
        }
        /**
         * The user id comes from the root class's static SESSION, not from this record, so one
         * record can convert differently on different threads.
         */
        public Date getFecHorIniIndisp() throws InvalidRequest  {
            // Converted to server time for the user held in the thread's session; writeSession must
            // already have set a session with a user.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false), __CenTibSapPmOdmPmidDegeAdd__.SESSION.get().getUser().getId());}
        public boolean existsFecHorIniIndisp() {
            // Only InvalidRequest becomes false; an error while reading the session's user or
            // converting is passed on.
            try { return getFecHorIniIndisp() != null; } catch(InvalidRequest e) { return false; }
        }
        public Date getFecHorFinIndisp() throws InvalidRequest  {
            // Converted on its own with the same session user as the start value, at offset 4.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false), __CenTibSapPmOdmPmidDegeAdd__.SESSION.get().getUser().getId());}
        public boolean existsFecHorFinIndisp() {
            // Depends on the thread's session like the getter; only InvalidRequest is turned into
            // false.
            try { return getFecHorFinIndisp() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getCodIndisp() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);}
        public boolean existsCodIndisp() {
            try { return getCodIndisp() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getEstadoIndisp() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);}
        public boolean existsEstadoIndisp() {
            try { return getEstadoIndisp() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getIdMsg() throws InvalidRequest  {
            // Offset 7 is the last array entry, so a field added after IdMsg would take offset 8.
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);}
        public boolean existsIdMsg() {
            try { return getIdMsg() != null; } catch(InvalidRequest e) { return false; }
        }

    }

}
