/*
 * Reads one incoming exchange message that holds a single SapPmOdmPmidNew record of sixteen
 * fields: twelve strings and four date-times converted to server time. The
 * __CenTibSapPmOdmPmidNew__ wrapper registers that record as its one complex definition and
 * returns its first instance. Each field getter reads the slot at its array position plus a stored
 * base index. Date reads depend on per-thread state: the Session written to the current thread
 * through writeSession supplies the user id for conversion, so it has to be set there before any
 * date getter runs. Every exists method reports false on InvalidRequest or a null result.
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

public interface ICenTibSapPmOdmPmidNewRequest extends Request, IValidable {
     public SapPmOdmPmidNew getSapPmOdmPmidNew() throws InvalidRequest;
     public boolean existsSapPmOdmPmidNew();
     public static class __CenTibSapPmOdmPmidNew__ extends ExchangeStructure3 {
        /**
         * Stores the value returned by appendComplexDefinitions. getSapPmOdmPmidNew adds 0 to it
         * to find the single registered structure, so it has to be set before any read.
         */
        private int nInitialComplexDefinition;
        /**
         * This per-thread field belongs to this class alone, and the four date getters of
         * SapPmOdmPmidNew read it.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
            protected Session initialValue() {
                return new Session();
            }
        };
        /**
         * Registers one new SapPmOdmPmidNew as the only complex definition. No arranger is set
         * here; only the public no-argument constructor installs one.
         */
        protected __CenTibSapPmOdmPmidNew__(String strName, boolean bRepeatable,boolean bMandatory) {
            super(strName, bRepeatable,bMandatory);
            ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
                new SapPmOdmPmidNew()
            };
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Builds the wrapper named CenTibSapPmOdmPmidNew, neither repeatable nor mandatory. The
         * StructureArrangerNudeImpl2 is bound to this instance after the definition has been
         * appended.
         */
        public __CenTibSapPmOdmPmidNew__() {
            this("CenTibSapPmOdmPmidNew",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Sets the Session of the calling thread. Later date reads there convert with the new
         * session's user id.
         */
        void writeSession(Session session) {
            SESSION.set(session);
        }
        /**
         * Returns this thread's Session. The first call on a thread without writeSession creates
         * one through initialValue and keeps it for later calls on that thread.
         */
        Session readSession() {
            return SESSION.get();
        }
        /**
         * Returns instance 0 of the structure at the base index. Any further instances are not
         * reached through this getter.
         */
        public SapPmOdmPmidNew getSapPmOdmPmidNew() throws InvalidRequest {
            return (SapPmOdmPmidNew)((SapPmOdmPmidNew)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(0));
        }
        /**
         * Only InvalidRequest is caught. A null result also gives false, while other runtime
         * exceptions propagate.
         */
        public boolean existsSapPmOdmPmidNew() {
            try {
                return getSapPmOdmPmidNew()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
    }
    /**
     * Sixteen-field record. Four codes sit in adjacent pairs, each value next to its Ext
     * counterpart (slots 0 and 1, 2 and 3, 4 and 5, 7 and 8). Every getter depends on these exact
     * positions.
     */
    public static class SapPmOdmPmidNew extends ExchangeStructure3 {
        /**
         * Base index returned by appendSimpleDefinitions. Each getter adds its own fixed position,
         * from 0 to 15, to this value.
         */
        private int nInitialSimpleDefinition;
        protected SapPmOdmPmidNew(String strName, boolean bRepeatable,boolean bMandatory) {
            super(strName, bRepeatable,bMandatory);
            ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
                (ExchangeVariable)new ExchangeVariable_String("CodOdm","",true),
                (ExchangeVariable)new ExchangeVariable_String("CodOdmExt","",true),
                (ExchangeVariable)new ExchangeVariable_String("OperacionOdm","",true),
                (ExchangeVariable)new ExchangeVariable_String("OperacionOdmExt","",true),
                (ExchangeVariable)new ExchangeVariable_String("CodSedeTecnicaIndisp","",true),
                (ExchangeVariable)new ExchangeVariable_String("CodSedeTecnicaIndispExt","",true),
                (ExchangeVariable)new ExchangeVariable_String("TipoFuncion","",true),
                (ExchangeVariable)new ExchangeVariable_String("CodSedeTecnicaInterv","",true),
                (ExchangeVariable)new ExchangeVariable_String("CodSedeTecnicaIntervExt","",true),
                (ExchangeVariable)new ExchangeVariable_String("DesActividadInterv","",true),
                (ExchangeVariable)new ExchangeVariable_DateTime("FecHorIniActivInterv","",true),
                (ExchangeVariable)new ExchangeVariable_DateTime("FecHorFinActivInterv","",true),
                (ExchangeVariable)new ExchangeVariable_DateTime("FecHorNonPrima","",true),
                (ExchangeVariable)new ExchangeVariable_DateTime("FecHorNonDopo","",true),
                (ExchangeVariable)new ExchangeVariable_String("EstadoUsuarioOdm","",true),
                (ExchangeVariable)new ExchangeVariable_String("IdMsg","",true)
            };
            // The getters index the inherited simpleDefinitions field, not this local array of the
            // same name. The stored return value links each getter's fixed position to the
            // registered slot.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }
        public SapPmOdmPmidNew() {
            this("SapPmOdmPmidNew",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * CodOdm is entry 0, so it reads simpleDefinitions[base]. With a base of 4 it reads
         * simpleDefinitions[4].
         */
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
        public String getCodOdmExt() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],false);
        }
        public boolean existsCodOdmExt() {
            try {
                return getCodOdmExt()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getOperacionOdm() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[2+nInitialSimpleDefinition],false);
        }
        public boolean existsOperacionOdm() {
            try {
                return getOperacionOdm()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * OperacionOdmExt is slot 3. Moving either member of a pair shifts this slot and every
         * later getter.
         */
        public String getOperacionOdmExt() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[3+nInitialSimpleDefinition],false);
        }
        public boolean existsOperacionOdmExt() {
            try {
                return getOperacionOdmExt()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getCodSedeTecnicaIndisp() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[4+nInitialSimpleDefinition],false);
        }
        public boolean existsCodSedeTecnicaIndisp() {
            try {
                return getCodSedeTecnicaIndisp()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getCodSedeTecnicaIndispExt() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[5+nInitialSimpleDefinition],false);
        }
        public boolean existsCodSedeTecnicaIndispExt() {
            try {
                return getCodSedeTecnicaIndispExt()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * TipoFuncion sits at slot 6, alone between the two pairs of site codes.
         */
        public String getTipoFuncion() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[6+nInitialSimpleDefinition],false);
        }
        public boolean existsTipoFuncion() {
            try {
                return getTipoFuncion()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getCodSedeTecnicaInterv() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[7+nInitialSimpleDefinition],false);
        }
        public boolean existsCodSedeTecnicaInterv() {
            try {
                return getCodSedeTecnicaInterv()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getCodSedeTecnicaIntervExt() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[8+nInitialSimpleDefinition],false);
        }
        public boolean existsCodSedeTecnicaIntervExt() {
            try {
                return getCodSedeTecnicaIntervExt()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        public String getDesActividadInterv() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[9+nInitialSimpleDefinition],false);
        }
        public boolean existsDesActividadInterv() {
            try {
                return getDesActividadInterv()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * The raw DateTime goes through convertToServerDate with the user id from the thread's
         * SESSION of __CenTibSapPmOdmPmidNew__. A session without a user throws
         * NullPointerException, not InvalidRequest.
         */
        public java.util.Date getFecHorIniActivInterv() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[10+nInitialSimpleDefinition],false),__CenTibSapPmOdmPmidNew__.SESSION.get().getUser().getId());
        }
        /**
         * Returns true only when the converted date is not null. A NullPointerException from a
         * Session without a user is not caught and reaches the caller.
         */
        public boolean existsFecHorIniActivInterv() {
            try {
                return getFecHorIniActivInterv()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * Reads slot 11 and converts it with the same per-thread user id as
         * getFecHorIniActivInterv.
         */
        public java.util.Date getFecHorFinActivInterv() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[11+nInitialSimpleDefinition],false),__CenTibSapPmOdmPmidNew__.SESSION.get().getUser().getId());
        }
        public boolean existsFecHorFinActivInterv() {
            try {
                return getFecHorFinActivInterv()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * Reads slot 12. The conversion and the session requirement are the same as for the other
         * three date getters.
         */
        public java.util.Date getFecHorNonPrima() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[12+nInitialSimpleDefinition],false),__CenTibSapPmOdmPmidNew__.SESSION.get().getUser().getId());
        }
        public boolean existsFecHorNonPrima() {
            try {
                return getFecHorNonPrima()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * Reads slot 13, the last of the four DateTime slots that run from 10 to 13.
         */
        public java.util.Date getFecHorNonDopo() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[13+nInitialSimpleDefinition],false),__CenTibSapPmOdmPmidNew__.SESSION.get().getUser().getId());
        }
        public boolean existsFecHorNonDopo() {
            try {
                return getFecHorNonDopo()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * Reads slot 14, right after the date slots. Adding a date field before it would move this
         * getter's slot as well.
         */
        public String getEstadoUsuarioOdm() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[14+nInitialSimpleDefinition],false);
        }
        public boolean existsEstadoUsuarioOdm() {
            try {
                return getEstadoUsuarioOdm()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
        /**
         * IdMsg is the last of sixteen entries, at slot 15. With a base of 2 this reads
         * simpleDefinitions[17].
         */
        public String getIdMsg() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[15+nInitialSimpleDefinition],false);
        }
        /**
         * Returns false on InvalidRequest or null, like every other exists method of this record.
         */
        public boolean existsIdMsg() {
            try {
                return getIdMsg()!=null;
            } catch(InvalidRequest ex) {
                return false;
            }
        }
    }
}
