/*
 * Describes the request for updating an SRF's state as an exchange structure with two string
 * fields, srf_number and state. The nested class registers both fields in its constructor, keeps
 * the base index it gets back, and each getter reads its field at a fixed offset from that base.
 * The exists methods wrap the getters, so callers can test for a value without handling
 * InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManUpdateStateSRFRequest extends Request, IValidable
{
    public String getSrfNumber() throws InvalidRequest;

    public boolean existsSrfNumber();


    public String getState() throws InvalidRequest;

    public boolean existsState();

    static class __CenManUpdateStateSRF__ extends ExchangeStructure3
    {
        private int nInitialSimpleDefinition;

        /**
         * Static, so all instances of this nested class share one Session, and writeSession
         * replaces it for every one of them at once.
         */
        static Session SESSION = new Session()
                {
                      protected Session initialValue()
                      {
                            return new Session();
                      }
                };

        protected __CenManUpdateStateSRF__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // This local array shadows the inherited simpleDefinitions field, and its order fixes
            // the offsets: srf_number is base+0 and state is base+1, so with a base of 0 they sit
            // in slots 0 and 1.
            ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_String("srf_number", "", true), new ExchangeVariable_String("state", "", true), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenManUpdateStateSRF__()
        {
            this("CenManUpdateStateSRF", false, false);
            // Runs after this(...) has registered both fields, so the arranger is installed on a
            // structure whose definitions are already in place.
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session)
        {
            SESSION = session;
        }

        Session readSession()
        {
            return SESSION;
        }

        public String getSrfNumber() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsSrfNumber()
        {
            try
            {
                // Returns false both when the field reads as null and when reading it throws
                // InvalidRequest.
                return getSrfNumber() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }


        public String getState() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsState()
        {
            try
            {
                return getState() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

    }

}
