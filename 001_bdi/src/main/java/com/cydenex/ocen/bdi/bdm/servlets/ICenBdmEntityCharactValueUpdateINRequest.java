/*
 * Reads the incoming request for a characteristic-value update: a root holding one list, and that
 * list holds charact entries with an id, typed values, a start and end date-time, a comment and a
 * lock value. A caller gets the list through getListCharactValue, walks it with getCharactCount
 * and getCharact, and reads each field with its getter or tests it with the matching exists
 * method. Each slot is addressed as a base index saved in the constructor plus a fixed offset. The
 * two date getters also convert the stored value using the user of the session held for the
 * calling thread, so that session, set through writeSession or created by initialValue, must
 * supply a user before they are read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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
 * Request side of the characteristic-value update. The date getters depend on the calling
 * thread's session.
 */
public interface ICenBdmEntityCharactValueUpdateINRequest extends Request, IValidable {
    public ListCharactValue getListCharactValue() throws InvalidRequest;

    public boolean existsListCharactValue();

    static class __CenBdmEntityCharactValueUpdateIN__ extends ExchangeStructure3 {

        /**
         * Base index for the complex children; offset 0 is the ListCharactValue definition.
         */
        private int nInitialComplexDefinition;

        /**
         * The session written on the calling thread; the Charact date getters read its user.
         * Calling writeSession replaces it for that thread only.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
            // A thread that reads the session without setting it first gets a new Session from
            // here, and the date getters then call getUser on it.
            protected Session initialValue() { return new Session(); }
        };

        protected __CenBdmEntityCharactValueUpdateIN__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // This local array shadows the inherited complexDefinitions field; only the returned
            // base index is kept.
            ExchangeStructure complexDefinitions[] = {
                new ListCharactValue()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdmEntityCharactValueUpdateIN__() {
            this("CenBdmEntityCharactValueUpdateIN", false, false);
            // Only the public constructor names the root and installs the arranger.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * The store is a static ThreadLocal, so the session belongs to the thread, not to this
         * instance: every request object read on this thread sees the latest value, and it stays
         * until written again.
         */
        void writeSession(Session session) {
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            // Returns the thread's session; the first read on a thread with no prior write creates
            // one through initialValue.
            return THREAD_SESSION.get();
        }

        public ListCharactValue getListCharactValue() throws InvalidRequest {
            // The list is built with bRepeatable false, so only instance 0 is read.
            return (ListCharactValue)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

        public boolean existsListCharactValue() {
            // Gives false both for an absent list and for a read that raises InvalidRequest; any
            // other exception still propagates.
            try { return getListCharactValue() != null; } catch (InvalidRequest e) { return false; }
        }

    }

    static class ListCharactValue extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected ListCharactValue(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
                new ListCharactValue.Charact()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListCharactValue() {
            this("list_charact_value", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getCharactCount() throws InvalidRequest {
            // Number of Charact instances in this list; callers walk getCharact from 0 to this
            // count minus one, so a count of 3 gives indexes 0, 1 and 2.
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }

        public ListCharactValue.Charact getCharact(int nIndex) throws InvalidRequest {
            return (ListCharactValue.Charact)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
        }

        public boolean existsCharact() {
            // False both for zero entries and when reading the count raises InvalidRequest.
            try { return getCharactCount() > 0; } catch (InvalidRequest e) { return false; }
        }

        static public class Charact extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected Charact(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The order of this array fixes the getter offsets: 0 id_asoc_hist, 1
                // valor_numero, 2 valor_enum, 3 valor_cadena, 4 fec_hor_inicio, 5 fec_hor_fin, 6
                // comentario, 7 optimist_lock. Only id_asoc_hist, fec_hor_inicio and optimist_lock
                // get the extra true argument.
                ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_Long("id_asoc_hist", "", true),
                    new ExchangeVariable_Double("valor_numero", ""),
                    new ExchangeVariable_String("valor_enum", ""),
                    new ExchangeVariable_String("valor_cadena", ""),
                    new ExchangeVariable_DateTime("fec_hor_inicio", "", true),
                    new ExchangeVariable_DateTime("fec_hor_fin", ""),
                    new ExchangeVariable_String("comentario", ""),
                    new ExchangeVariable_Long("optimist_lock", "", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Charact() {
                // Unlike the list, each Charact is built with bRepeatable true, which matches the
                // count-and-index access in ListCharactValue.
                this("charact", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.Long getIdAsocHist() throws InvalidRequest {
                // Reads slot base plus 0; the Long cast matches the ExchangeVariable_Long declared
                // at that position, so reordering the array would break the casts.
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }

            public boolean existsIdAsocHist() {
                // Every exists method follows this pattern: a null value or an InvalidRequest
                // gives false.
                try { return getIdAsocHist() != null; } catch (InvalidRequest e) { return false; }
            }

            public java.lang.Double getValorNumero() throws InvalidRequest {
                // Offset 1 is valor_numero, declared as ExchangeVariable_Double, hence the Double
                // cast.
                return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
            }

            public boolean existsValorNumero() {
                try { return getValorNumero() != null; } catch (InvalidRequest e) { return false; }
            }

            public java.lang.String getValorEnum() throws InvalidRequest {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
            }

            public boolean existsValorEnum() {
                try { return getValorEnum() != null; } catch (InvalidRequest e) { return false; }
            }

            public java.lang.String getValorCadena() throws InvalidRequest {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
            }

            public boolean existsValorCadena() {
                try { return getValorCadena() != null; } catch (InvalidRequest e) { return false; }
            }

            public Date getFecHorInicio() throws InvalidRequest {
                // The value comes back already passed through convertToServerDate for the session
                // user's id. The thread's session must return a user from getUser(), because its
                // id is read on every call.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false),__CenBdmEntityCharactValueUpdateIN__.THREAD_SESSION.get().getUser().getId());
            }

            public boolean existsFecHorInicio() {
                // This calls the converting getter, so the session lookup runs here too; only
                // InvalidRequest is caught, so a failure inside getUser or getId is not turned
                // into false.
                try { return getFecHorInicio() != null; } catch (InvalidRequest e) { return false; }
            }

            public Date getFecHorFin() throws InvalidRequest {
                // Offset 5, fec_hor_fin, converted like fec_hor_inicio and with the same need for
                // a user on the thread's session.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false),__CenBdmEntityCharactValueUpdateIN__.THREAD_SESSION.get().getUser().getId());
            }

            public boolean existsFecHorFin() {
                try { return getFecHorFin() != null; } catch (InvalidRequest e) { return false; }
            }

            public java.lang.String getComentario() throws InvalidRequest {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
            }

            public boolean existsComentario() {
                try { return getComentario() != null; } catch (InvalidRequest e) { return false; }
            }

            public java.lang.Long getOptimistLock() throws InvalidRequest {
                // Offset 7 is the last entry; a new field appended after it leaves every existing
                // offset unchanged.
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
            }

            public boolean existsOptimistLock() {
                try { return getOptimistLock() != null; } catch (InvalidRequest e) { return false; }
            }

        }

    }

}
