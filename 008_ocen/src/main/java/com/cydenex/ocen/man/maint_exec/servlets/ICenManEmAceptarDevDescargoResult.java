/*
 * Describes the result of CenManEmAceptarDevDescargo as an exchange structure whose only complex
 * child is an empty Global element. The public constructor registers Global through
 * appendComplexDefinitions and installs a nude arranger. setGlobal then writes the caller's Global
 * into that registered slot and refreshes the structure from it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result written back for CenManEmAceptarDevDescargo: an empty Global once every return of the
 * request has been accepted.
 */
public interface ICenManEmAceptarDevDescargoResult extends Result, IValidable {

    public abstract void setGlobal(Global myGlobal)
        throws InvalidResult;

    public static class __CenManEmAceptarDevDescargo__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenManEmAceptarDevDescargo__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = 
                new ExchangeStructure[]{new Global()};
            // appendComplexDefinitions returns the index where Global was placed, and setGlobal
            // addresses the slot as nInitialComplexDefinition + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        } // __CenManEmAceptarDevDescargo__

        public __CenManEmAceptarDevDescargo__() {
            // The result is named "CenManEmAceptarDevDescargo" and is neither repeatable nor
            // mandatory.
            this("CenManEmAceptarDevDescargo", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // __CenManEmAceptarDevDescargo__

        /**
         * SESSION is static, so writeSession replaces the value seen by every instance of this
         * class, not only this one.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public void setGlobal(Global myGlobal)
            throws InvalidResult {
            // The instance goes into the slot registered by the constructor, and
            // updateComplexStructure then re-reads that same definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    } // end of __CenManEmAceptarDevDescargo__

    public static class Global extends ExchangeStructure3 {

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
        } // Global

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // Global
    } // end of Global
} // end of ICenManEmAceptarDevDescargoResult
