/*
 * Describes the reply of the store-and-send-mail call as two optional fields, a Long result and a
 * String error message, filled in through setResult and setMessage. Each setter writes its value
 * at a fixed offset from the start index returned by appendSimpleDefinitions. It then calls
 * updateSimpleStructure on the same definition. The class keeps a static Session, so writeSession
 * affects every instance.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiReportStoreSendMailResult extends Result, IValidable
{

    void setResult (Long myResult) throws InvalidResult;

    void setMessage (String myMessage) throws InvalidResult;

    class __CenBdiReportStoreSendMail__ extends ExchangeStructure3 
    {
        private int nInitialSimpleDefinition;

        /* package */ static Session SESSION = new Session()
        {
            // Supplies a fresh plain Session; the static field itself starts out holding this
            // anonymous subclass instance.
            protected Session initialValue()
            {
                return new Session();
            }
        };

        protected __CenBdiReportStoreSendMail__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions =
                {
                    new ExchangeVariable_Long ("result","Indica el resultado de la ejecución"),
                    new ExchangeVariable_String ("message","Indica el mensaje de error en el caso de que se produzca")
                };
            nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
        }

        public __CenBdiReportStoreSendMail__()
        {
            this ("CenBdiReportStoreSendMail", false, false);
            writeArranger(new StructureArrangerNudeImpl2 (this));
        }


        /* package */ void writeSession (Session session)
        {
            SESSION = session;
        }

        /* package */ Session readSession ()
        {
            return SESSION;
        }

        public void setResult (Long myResult)
            throws InvalidResult
        {
            // Offset 0 is result and offset 1 is message, matching the constructor's array order;
            // reordering that array would send each value to the other field.
            writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setMessage (String myMessage)
            throws InvalidResult
        {
            writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myMessage);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
