/*
 * Defines the reply to a reopen request: a Long ok and a String error, each set through its own
 * setter. The nested structure registers both fields in its constructor, keeps their base index,
 * and each setter writes its value at that base plus a fixed offset and then refreshes the
 * structure for the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmReOpenReservOTResult extends  Result, IValidable
{
    void setOk(Long myOk) throws InvalidResult;

    void setError(String myError) throws InvalidResult;

    static class __CenManEmReOpenReservOT__ extends ExchangeStructure3
    {
        /**
         * Base index returned by appendSimpleDefinitions; setOk uses offset 0 and setError offset
         * 1.
         */
        private int nInitialSimpleDefinition;

        


        protected __CenManEmReOpenReservOT__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Array order fixes the setters' offsets, so ok must stay first and error second.
            ExchangeVariable []simpleDefinitions = { new ExchangeVariable_Long("ok", "0 o 1", true), new ExchangeVariable_String("error", "Descripcion del error") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenManEmReOpenReservOT__()
        {
            this("CenManEmReOpenReservOT", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Static, so one Session is shared by every instance, and writeSession changes it for all
         * of them.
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



            public void setOk(Long myOk) throws InvalidResult
            {
                // The value is written first and the structure updated after it for the same
                // definition, so the update sees the new value.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myOk);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
            }

            public void setError(String myError) throws InvalidResult
            {
                // Uses offset 1, which matches the ExchangeVariable_String registered second;
                // nothing here ties the error text to the value of ok.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myError);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
            }


    }

   



}
