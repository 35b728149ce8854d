/*
 * Describes a request named CenmanReturnStateOT that carries a list of work-order ids. The root
 * class registers one Long field, id_ot, and exposes it as a multi-valued field with a count and
 * indexed access. Both are read straight from the variable definition with getValueCount and
 * getValueObj rather than through readFieldValue. existsIdOt is true once at least one id is
 * present, and like the personnel update request the root keeps a Session in each instance behind
 * package-private accessors.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanReturnStateOTRequest extends Request, IValidable
{
    public int getIdOtCount()
        throws InvalidRequest;
    public Long getIdOt(int n)
        throws InvalidRequest;
    public boolean existsIdOt();

    class __CenmanReturnStateOT__ extends ExchangeStructure3
    {
        private int nInitialSimpleDefinition;
        protected __CenmanReturnStateOT__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_ot", "Id de la orden de trabajo", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenmanReturnStateOT__()
        {
            this("CenmanReturnStateOT", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        void writeSession(Session session)
        {
            // SESSION is held by each instance, so concurrent requests do not share it.
            SESSION = session;
        }
        Session readSession()
        {
            return SESSION;
        }
        public int getIdOtCount()
            throws InvalidRequest
        {
            // Counts values on the id_ot definition itself; getIdOt(n) is meant for n from 0 to
            // this count minus one.
            return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
        }
        public Long getIdOt(int n)
            throws InvalidRequest
        {
            return (Long)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n);
        }
        public boolean existsIdOt()
        {
            // An InvalidRequest raised while counting is reported as false rather than passed on.
            try { return getIdOtCount() > 0; } catch (InvalidRequest ex) { return false; }
        }
        Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
    }
}
