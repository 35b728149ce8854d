/*
 * Describes the input of the interface-readings search as a root node with one Interface_List,
 * which holds a process date and a list of interface ids. The root keeps the request session in an
 * inheritable thread local. The date getter uses the user in that session to convert the received
 * date to server time. For that reason, writeSession must run on the handling thread, or on a
 * thread that started it, before getProcessDate is read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

/**
 * CAPI para búsqueda de lecturas de interfases
 */

public interface ICenBdiGetInterfaceReadingsRequest extends Request, IValidable {
    InterfaceList getInterfaceList() throws InvalidRequest;
    boolean existsInterfaceList();
    
    
    public static class __CenBdiGetInterfaceReadings__ extends ExchangeStructure3 {
        protected __CenBdiGetInterfaceReadings__(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = { new InterfaceList() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiGetInterfaceReadings__() {
            this("CenBdiGetInterfaceReadings", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return THREAD_SESSION.get();
        }

        /**
         * Reads instance 0 of the single Interface_List child.
         */
        public InterfaceList getInterfaceList() throws InvalidRequest {
            return (InterfaceList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Turns a read error into false, so callers can test presence before reading without
         * handling InvalidRequest.
         */
        public boolean existsInterfaceList() {
            try {
                return getInterfaceList() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * InterfaceList.getProcessDate reads the session written by the current thread to get
         * the user id. A work thread started by that thread inherits it.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new InheritableThreadLocal<Session>() {
            protected Session initialValue() {
                return new Session();
            }
        };

        private int nInitialComplexDefinition;
    }

    public static class InterfaceList extends ExchangeStructure3 {
        protected InterfaceList(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            // Process_Date sits at offset +0 and the multi-valued Interface_Id at +1; the getters
            // rely on this order.
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_DateTime("Process_Date", "", true),
                    new ExchangeVariable_String("Interface_Id", "", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public InterfaceList() {
            this("Interface_List", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * The time zone helper converts the raw field value using the id of the user in the
         * current thread's session.
         */
        public Date getProcessDate() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false),
                                         __CenBdiGetInterfaceReadings__.THREAD_SESSION.get().getUser().getId());
        }

        /**
         * Calls the full getter, so the session lookup and the conversion also run just to test
         * presence.
         */
        public boolean existsProcessDate() {
            try {
                return getProcessDate() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Interface_Id can hold several values; read them by index with getInterfaceId and use
         * this count as the bound.
         */
        public int getInterfaceIdCount() throws InvalidRequest {
            return simpleDefinitions[nInitialSimpleDefinition + 1].getValueCount();
        }

        public String getInterfaceId(int i) throws InvalidRequest {
            return (String)simpleDefinitions[nInitialSimpleDefinition + 1].getValueObj(i);
        }

        /**
         * True only when at least one id arrived; a read error also gives false.
         */
        public boolean existsInterfaceId() {
            try {
                return getInterfaceIdCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        private int nInitialSimpleDefinition;
    }

}
