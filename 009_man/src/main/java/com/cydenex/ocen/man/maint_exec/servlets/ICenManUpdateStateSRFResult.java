/*
 * Describes the result of an SRF state update as an exchange structure with one integer field,
 * cod_res, which the nested class registers in its constructor and fills through setCodRes. Like
 * the request structure of the same name, it keeps its own static Session shared by all instances.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManUpdateStateSRFResult extends Result, IValidable
{
    public void setCodRes(Integer myCodRes) throws InvalidResult;

    static class __CenManUpdateStateSRF__ extends ExchangeStructure3
    {
        private int nInitialSimpleDefinition;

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
            // cod_res is the only field registered here, so it sits at the base index with offset
            // 0.
            ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Int("cod_res", "", true), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenManUpdateStateSRF__()
        {
            this("CenManUpdateStateSRF", false, false);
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

        public void setCodRes(Integer myCodRes) throws InvalidResult
        {
            // Writes the value into the slot, then passes the same definition to
            // updateSimpleStructure; both calls must use the same offset.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodRes);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
