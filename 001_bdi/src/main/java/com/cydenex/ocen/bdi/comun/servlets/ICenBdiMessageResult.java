/*
 * Builds a result carrying one String, Message. It uses ExchangeStructure3 and
 * StructureArrangerNudeImpl2 instead of the classes used by the other structures. A static Session
 * field is shared by every __CenBdiMessage__ instance. writeSession replaces that field for all
 * instances at once, and readSession returns whatever was written last.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiMessageResult extends Result, IValidable {
    void setMessage(String message) throws InvalidResult;
    class __CenBdiMessage__ extends ExchangeStructure3 {
        private final int nInitialSimpleDefinition ;
        /**
         * The field starts as an anonymous Session subclass whose initialValue returns a new
         * Session. Because the field is static and not final, writeSession can swap it.
         */
        static Session SESSION  = new Session () {
            protected Session initialValue () {
                return new Session();
            }
        };
        protected __CenBdiMessage__ (String strName, boolean bRepeatable, boolean bMandatory) {
            // This superclass call passes the flags in the order the constructor received them.
            // Both are false when reached through the public constructor.
            super (strName, bRepeatable, bMandatory);
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_String("Message","Mensaje a devolver")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public __CenBdiMessage__ () {
            this ("CenBdiMessage", false, false);
            // The arranger is created only after the delegated constructor has appended the
            // Message definition.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        void writeSession (Session newSession) {
            // Assigns the static field, so the new Session is seen by every instance, not only
            // this one.
            SESSION = newSession;
        }
        Session readSession () {
            return SESSION;
        }
        public void setMessage(String myMessage) throws InvalidResult  {
            // Offset 0 is Message, the only entry in arraySimple. The update call uses the same
            // definition.
            writeFieldValueObj( simpleDefinitions [nInitialSimpleDefinition  + 0], myMessage);
            updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition  + 0]);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
