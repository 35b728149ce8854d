/*
 * Reads one incoming exchange message that holds a single SapPmOdmPmidNewNE record of nine named
 * fields. Seven fields come back as strings and two as dates converted to server time. The
 * __CenTibSapPmOdmPmidNewNE__ wrapper registers one SapPmOdmPmidNewNE definition and returns its
 * first instance, and each record getter reads the slot at its fixed position plus a stored base
 * index. The two date getters depend on per-thread state: the Session put on the reading thread
 * through writeSession supplies the user id for the conversion, so it has to be written on that
 * thread before any date is read.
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

public interface ICenTibSapPmOdmPmidNewNERequest extends Request, IValidable {
     public SapPmOdmPmidNewNE getSapPmOdmPmidNewNE() throws InvalidRequest;
     public boolean existsSapPmOdmPmidNewNE();
     public static class __CenTibSapPmOdmPmidNewNE__ extends ExchangeStructure3 {
        /**
         * Holds the value returned by appendComplexDefinitions in the constructor.
         * getSapPmOdmPmidNewNE adds its position 0 to it to reach the one registered structure.
         */
        private int nInitialComplexDefinition;
        /**
         * Per-thread Session. The date getters of SapPmOdmPmidNewNE read the one of their thread
         * through this field.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
            protected Session initialValue() {
                return new Session();
            }
        };
        /**
         * Registers one fresh SapPmOdmPmidNewNE as the only complex definition. This constructor
         * installs no arranger; only the public no-argument constructor calls writeArranger.
         */
        protected __CenTibSapPmOdmPmidNewNE__(String strName, boolean bRepeatable,boolean bMandatory) {
            super(strName, bRepeatable,bMandatory);
            ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
                new SapPmOdmPmidNewNE()
            };
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Builds the top-level wrapper under the name CenTibSapPmOdmPmidNewNE, neither repeatable
         * nor mandatory. The arranger is set only after this(...) has registered the record
         * definition.
         */
        public __CenTibSapPmOdmPmidNewNE__() {
            this("CenTibSapPmOdmPmidNewNE",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * This sets the Session of the calling thread. It changes the user id used by every later
         * date conversion on that thread.
         */
        void writeSession(Session session) {
            SESSION.set(session);
        }
        /**
         * Returns the calling thread's Session. On a thread that never called writeSession, the
         * first call stores and returns a new Session from initialValue. The value stays on the
         * thread until set again, since nothing here calls remove.
         */
        Session readSession() {
            return SESSION.get();
        }
        /**
         * Reads the structure at the base index and returns instance 0, so when more records are
         * present only the first is returned.
         */
        public SapPmOdmPmidNewNE getSapPmOdmPmidNewNE() throws InvalidRequest {
            return (SapPmOdmPmidNewNE)((SapPmOdmPmidNewNE)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(0));
        }
        /**
         * Returns false when the read throws InvalidRequest or yields null. Any other exception,
         * such as a failed cast, passes through to the caller.
         */
        public boolean existsSapPmOdmPmidNewNE() {
            try {
                return getSapPmOdmPmidNewNE()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
    }
    /**
     * One record of nine fields. Each getter reads the slot at its own position in the
     * constructor's array, so that order is a contract: inserting or moving an entry shifts every
     * later getter onto the wrong field.
     */
    public static class SapPmOdmPmidNewNE extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;
        protected SapPmOdmPmidNewNE(String strName, boolean bRepeatable,boolean bMandatory) {
            super(strName, bRepeatable,bMandatory);
            ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
                (ExchangeVariable)new ExchangeVariable_String("CodOdm","",true),
                (ExchangeVariable)new ExchangeVariable_String("OperacionOdm","",true),
                (ExchangeVariable)new ExchangeVariable_String("CodRdl","",true),
                (ExchangeVariable)new ExchangeVariable_String("TipoActividad","",true),
                (ExchangeVariable)new ExchangeVariable_DateTime("FecActualizacion","",true),
                (ExchangeVariable)new ExchangeVariable_DateTime("HorActualizacion","",true),
                (ExchangeVariable)new ExchangeVariable_String("DesExito","",true),
                (ExchangeVariable)new ExchangeVariable_String("CodExito","",true),
                (ExchangeVariable)new ExchangeVariable_String("IdMsg","",true)
            };
            // The getters read the inherited simpleDefinitions field, because this local array of
            // the same name is out of scope once the constructor ends. The returned value is
            // stored as the base that their fixed positions are added to.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }
        public SapPmOdmPmidNewNE() {
            this("SapPmOdmPmidNewNE",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public String getCodOdm() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],false);
        }
        public boolean existsCodOdm() {
            try {
                return getCodOdm()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getOperacionOdm() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],false);
        }
        public boolean existsOperacionOdm() {
            try {
                return getOperacionOdm()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getCodRdl() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[2+nInitialSimpleDefinition],false);
        }
        public boolean existsCodRdl() {
            try {
                return getCodRdl()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getTipoActividad() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[3+nInitialSimpleDefinition],false);
        }
        public boolean existsTipoActividad() {
            try {
                return getTipoActividad()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public java.util.Date getFecActualizacion() throws InvalidRequest {
            // The value is converted with the user id of the thread's SESSION. A null user throws
            // NullPointerException, which the exists method does not catch.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[4+nInitialSimpleDefinition],false),__CenTibSapPmOdmPmidNewNE__.SESSION.get().getUser().getId());
        }
        /**
         * Returns true only when the converted date is not null. Before the first writeSession on
         * this thread, the Session comes from initialValue, so whatever user a new Session carries
         * decides whether this returns or throws.
         */
        public boolean existsFecActualizacion() {
            try {
                return getFecActualizacion()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * Follows the same conversion path as getFecActualizacion but reads slot 5, so the session
         * rule of that getter holds here too.
         */
        public java.util.Date getHorActualizacion() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[5+nInitialSimpleDefinition],false),__CenTibSapPmOdmPmidNewNE__.SESSION.get().getUser().getId());
        }
        public boolean existsHorActualizacion() {
            try {
                return getHorActualizacion()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getDesExito() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[6+nInitialSimpleDefinition],false);
        }
        public boolean existsDesExito() {
            try {
                return getDesExito()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getCodExito() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[7+nInitialSimpleDefinition],false);
        }
        public boolean existsCodExito() {
            try {
                return getCodExito()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * IdMsg is the ninth entry. With a base of 0 this reads simpleDefinitions[8]; with a base
         * of 3 it would read simpleDefinitions[11].
         */
        public String getIdMsg() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[8+nInitialSimpleDefinition],false);
        }
        public boolean existsIdMsg() {
            try {
                return getIdMsg()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
    }
}
