/*
 * Describes a request whose root structure holds one SapPmOdmPmidDegeAddNE record of nine fields,
 * seven text and two date-time, with typed getters over them. The root class registers the record
 * as its only complex definition and returns its first instance. The record class reads each field
 * by adding its array position to the start index that registration returned. Both date getters
 * and their exists checks convert through the user of the static per-thread session in the root
 * class, so writeSession has to run on the same thread before them.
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

public interface ICenTibSapPmOdmPmidDegeAddNERequest extends Request, IValidable {

    //Métodos de las estructuras
    public SapPmOdmPmidDegeAddNE getSapPmOdmPmidDegeAddNE() throws  InvalidRequest;
    public boolean existsSapPmOdmPmidDegeAddNE();


    //Definición: __CenTibSapPmOdmPmidDegeAddNE__
    static class __CenTibSapPmOdmPmidDegeAddNE__ extends ExchangeStructure3 {
        /**
         * Start index returned by appendComplexDefinitions; getSapPmOdmPmidDegeAddNE reads at
         * offset 0 from it.
         */
        private int    nInitialComplexDefinition;
        /**
         * Per-thread session; both date getters of SapPmOdmPmidDegeAddNE take the user id from the
         * one of their thread.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){
            protected Session initialValue() {
                // Each thread that reads SESSION before writing it gets its own new Session from
                // here.
                return new Session();
            }
        };

        protected __CenTibSapPmOdmPmidDegeAddNE__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Single entry, so the record sits at offset 0; any entry put ahead of it would shift
            // the getter's read.
            ExchangeStructure[] complexDefinitions = {
                new SapPmOdmPmidDegeAddNE()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
        *  Constructor de __CenTibSapPmOdmPmidDegeAddNE__.
        */
        public __CenTibSapPmOdmPmidDegeAddNE__()
        {
            this("CenTibSapPmOdmPmidDegeAddNE", false, false);
            // The arranger is installed only by this public constructor, not by the protected one.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Sets the session of the calling thread only.
         */
        void writeSession(Session session) {
            // SESSION is static, so this affects every instance of both classes on the calling
            // thread, not just this root object.
            SESSION.set(session);
        }
        Session readSession(){
            return SESSION.get();
        }

        //Métodos de las estructuras
        public SapPmOdmPmidDegeAddNE getSapPmOdmPmidDegeAddNE() throws InvalidRequest {
            // Always reads instance 0 of the record definition.
            return (SapPmOdmPmidDegeAddNE)((SapPmOdmPmidDegeAddNE)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));}
        public boolean existsSapPmOdmPmidDegeAddNE() {
            // False on InvalidRequest and on a null result; other exceptions propagate.
            try { return getSapPmOdmPmidDegeAddNE() != null; } catch(InvalidRequest e) { return false; }
        }

    }

    //Definición: SapPmOdmPmidDegeAddNE
    static class SapPmOdmPmidDegeAddNE extends ExchangeStructure3 {
        /**
         * Start index returned by appendSimpleDefinitions; each getter adds its field's position
         * in the array below.
         */
        private int nInitialSimpleDefinition;

        protected SapPmOdmPmidDegeAddNE(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The array order fixes the getters' offsets: CodOdm 0, FecActualizacion 4,
            // HorActualizacion 5, IdMsg 8; reordering entries changes what each getter reads. All
            // nine entries pass true as their third argument.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("CodOdm", "", true),
                new ExchangeVariable_String("OperacionOdm", "", true),
                new ExchangeVariable_String("CodRdl", "", true),
                new ExchangeVariable_String("TipoActividad", "", true),
                new ExchangeVariable_DateTime("FecActualizacion", "", true),
                new ExchangeVariable_DateTime("HorActualizacion", "", true),
                new ExchangeVariable_String("DesExito", "", true),
                new ExchangeVariable_String("CodExito", "", true),
                new ExchangeVariable_String("IdMsg", "", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
        *  Constructor de SapPmOdmPmidDegeAddNE.
        */
        public SapPmOdmPmidDegeAddNE()
        {
            this("SapPmOdmPmidDegeAddNE", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //Métodos de las variables
        public String getCodOdm() throws InvalidRequest  {
            // With a start index of 0 this reads slot 0; with a start index of 2 it would read
            // slot 2.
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
        public String getTipoActividad() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);}
        public boolean existsTipoActividad() {
            try { return getTipoActividad() != null; } catch(InvalidRequest e) { return false; }
        }
        /**
         * The value is cast to Date before conversion, and the user id comes from the root class's
         * SESSION, not from this record.
         */
        public Date getFecActualizacion() throws InvalidRequest  {
            // Converted to server time for the user in the thread's session; writeSession must
            // already have set a session with a user.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false), __CenTibSapPmOdmPmidDegeAddNE__.SESSION.get().getUser().getId());}
        /**
         * Runs the same conversion as the getter, so it also depends on the thread's session.
         */
        public boolean existsFecActualizacion() {
            try { return getFecActualizacion() != null; } catch(InvalidRequest e) { return false; }
        }
        /**
         * Same conversion as FecActualizacion but on offset 5; the two values are converted
         * separately and are not combined here.
         */
        public Date getHorActualizacion() throws InvalidRequest  {
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false), __CenTibSapPmOdmPmidDegeAddNE__.SESSION.get().getUser().getId());}
        public boolean existsHorActualizacion() {
            // Only InvalidRequest becomes false; failures while reading the session's user or
            // converting reach the caller.
            try { return getHorActualizacion() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getDesExito() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);}
        public boolean existsDesExito() {
            try { return getDesExito() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getCodExito() throws InvalidRequest  {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);}
        public boolean existsCodExito() {
            try { return getCodExito() != null; } catch(InvalidRequest e) { return false; }
        }
        public String getIdMsg() throws InvalidRequest  {
            // Offset 8 is the last array entry, so a field added after IdMsg would take offset 9.
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);}
        public boolean existsIdMsg() {
            try { return getIdMsg() != null; } catch(InvalidRequest e) { return false; }
        }

    }

}
