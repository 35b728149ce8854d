/*
 * Builds the print result as a top-level structure that holds a list of work-order entries, each
 * with an id_ot and a print date. It is built on ExchangeStructure3 and StructureArrangerNudeImpl2
 * rather than the classes used in the neighbouring files. The entry's date setter converts the
 * date through CenBdiTimeZoneHelper, using the user id of the session that the outer class's
 * currentSession returns. The outer class keeps that session both in a shared static field and in
 * a per-thread slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenManEmWorkOrderPrintResult extends Result, IValidable
{
  public void addCenManEmWorkOrder(CenManEmWorkOrder CenManEmWorkOrder)throws InvalidResult;
  public void removeCenManEmWorkOrder(int pos)throws InvalidResult;
  static class __CenManEmWorkOrderPrint__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    protected __CenManEmWorkOrderPrint__(String name, boolean readonly, boolean mandatory)
    {
        // Unlike the other structures in this package, readonly and mandatory are passed on in the
        // order they arrive.
        super (name, readonly, mandatory);

      ExchangeStructure[] aexchangestructure3 = 
      {
        new CenManEmWorkOrder()
      };
      nInitialComplexDefinition = appendComplexDefinitions(aexchangestructure3);
    }
    /**
     * Static, so every instance shares one session. Calling writeSession on any instance replaces
     * it for all of them; setFecImpresion reads the session written on the calling thread.
     */
    static Session SESSION =
        new Session()
        {protected Session initialValue() { return new Session();}};
    /**
     * Holds the session written on each thread, so concurrent threads that each called
     * writeSession see their own session.
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();
    private static Session currentSession()
    {
      // Falls back to the static SESSION when nothing was written on this thread. For example, a
      // thread that never called writeSession gets whichever session was last written from any
      // thread, or the initial one.
      Session session = THREAD_SESSION.get();
      return session != null ? session : SESSION;
    }
    public __CenManEmWorkOrderPrint__()
    {
      this("CenManEmWorkOrderPrint", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     * Call this with the current session before any setFecImpresion, because the date conversion
     * takes the user id from the session written on the calling thread.
     */
    void writeSession(Session mysession)
    {
      // Both stores are updated: the static one serves threads that have no value of their own,
      // and the thread-local one serves the calling thread.
      SESSION = mysession;
      THREAD_SESSION.set(mysession);
    }
    Session readSession()
    {
      // Goes through currentSession, so the thread's own session wins over the shared one.
      return currentSession();
    }
    public void addCenManEmWorkOrder(CenManEmWorkOrder mycenmanemworkorder)throws InvalidResult
    {
      // Entries accumulate in a list, and removeCenManEmWorkOrder takes a position in that same
      // list.
      readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(mycenmanemworkorder);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void removeCenManEmWorkOrder(int pos)throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(pos);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  } //______________________ End __CenManEmWorkOrderPrint__ class ______________________
  static class CenManEmWorkOrder extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected CenManEmWorkOrder(String name, boolean readonly, boolean mandatory)
    {
        super (name, readonly, mandatory);

      ExchangeVariable[] aexchangevariable3 = 
      {
        new ExchangeVariable_Long("id_ot", "Identificador de la OT", true),
        new ExchangeVariable_DateTime("fec_impresion", "", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable3);
    }
    public CenManEmWorkOrder()
    {
      // Built with readonly=true and mandatory=false, and passed to the superclass in that same
      // order.
      this("CenMan_em_work_order", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    public void setIdOt(java.lang.Long _value)throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    /**
     * The user id is looked up at call time, so the stored date depends on which session
     * currentSession returns on this thread at that moment.
     */
    public void setFecImpresion(Date _value)throws InvalidResult
    {
      // stored in the time zone of the session's user
      _value = CenBdiTimeZoneHelper.getInstance()
      .convertToClientDate(_value, __CenManEmWorkOrderPrint__.currentSession().getUser().getId());
      // The converted date, not the caller's argument, is written to offset +1, after id_ot.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  } //______________________ End CenManEmWorkOrder class ______________________

}
