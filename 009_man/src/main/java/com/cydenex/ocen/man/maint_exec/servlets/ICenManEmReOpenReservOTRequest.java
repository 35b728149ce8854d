/*
 * Defines the request for reopening a work order and exposes its three input fields: a Long id_ot,
 * a String type and a Long optimist_lock. The nested structure registers the three fields in its
 * constructor and keeps the base index, and each getter reads one field at that base plus a fixed
 * offset and casts the result. The matching exists method turns the getter's outcome into a
 * boolean, reporting false both when the value is null and when the getter throws InvalidRequest.
 * The interface declares the same six methods.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmReOpenReservOTRequest extends  Request, IValidable
{
    static class __CenManEmReOpenReservOT__ extends ExchangeStructure3
    {
        /**
         * Base index returned by appendSimpleDefinitions; the getters add 0, 1 or 2 to it.
         */
        private int nInitialSimpleDefinition;

        


        protected __CenManEmReOpenReservOT__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Array order sets the offsets used below: id_ot at 0, type at 1, optimist_lock at 2,
            // so getType reads slot base plus 1.
            ExchangeVariable []simpleDefinitions = { new ExchangeVariable_Long("id_ot", "Id de la OT", true), new ExchangeVariable_String("type", "'E' o 'R'", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenManEmReOpenReservOT__()
        {
            this("CenManEmReOpenReservOT", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Static, so every instance shares one Session, and writeSession replaces it for all of
         * them.
         */
        static Session SESSION = new Session()
        {
            protected Session initialValue()
            {
                return new Session();
            }
        };

        void writeSession(Session session)
        {
            SESSION = session;
        }

        Session readSession()
        {
            return SESSION;
        }



            public Long getIdOt() throws InvalidRequest
            {
                // The cast to Long must match the ExchangeVariable_Long registered at offset 0; a
                // mismatched offset would fail here with a ClassCastException.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }

            public boolean existsIdOt()
            {
                try
                {
                    // An absent field and a field that fails to read look the same to the caller,
                    // since both make this method return false.
                    return getIdOt() != null;
                }
                catch (InvalidRequest ex)
                {
                    return false;
                }
            }

            public String getType() throws InvalidRequest
            {
                // Returns the raw string as read; this class applies no check on its content.
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
            }

            public boolean existsType()
            {
                try
                {
                    return getType() != null;
                }
                catch (InvalidRequest ex)
                {
                    return false;
                }
            }

            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
            }

            public boolean existsOptimistLock()
            {
                try
                {
                    // Lets a caller test for the lock value without handling InvalidRequest; if
                    // the read fails, the result is false.
                    return getOptimistLock() != null;
                }
                catch (InvalidRequest ex)
                {
                    return false;
                }
            }


    }

    // Methods

    Long getIdOt() throws InvalidRequest;

    boolean existsIdOt();

    String getType() throws InvalidRequest;

    boolean existsType();

    Long getOptimistLock() throws InvalidRequest;

    boolean existsOptimistLock();

}
