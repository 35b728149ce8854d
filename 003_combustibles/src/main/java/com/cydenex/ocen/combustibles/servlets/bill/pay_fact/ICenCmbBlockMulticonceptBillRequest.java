/*
 * Declares a request carrying an optional Long action plus a group of bill entries, each holding a
 * parent multi-concept bill number and an optimistic-lock value. Each structure registers its
 * field definitions in its constructor and keeps the offset the append call returns. Its getters
 * then read at that offset plus the field's position in the declaration array. The root
 * __CenCmbBlockMulticonceptBill__ has the same method signatures as the interface and nests one
 * Bill definition, whose instances are counted and fetched by index. Every exists method here
 * turns an InvalidRequest into false, and the root keeps a static Session shared by all its
 * instances.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenCmbBlockMulticonceptBillRequest extends Request,IValidable
{
  public int getBillCount() throws InvalidRequest;
  public Bill getBill(int index) throws InvalidRequest;
  public boolean existsBill();
  public Long getAction() throws InvalidRequest;
  public boolean existsAction();


  
  public static class Bill extends ExchangeStructure3
  {
    protected Bill(String name, boolean mandatory, boolean cardinality)
    {
      super(name, mandatory, cardinality);

      ExchangeVariable[] aSimpleDefinition_Definition = { // simples
        new ExchangeVariable_Long("nFactMulticoncPadre", "N_NFACT_MULTICONC_PADRE", true),
        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
	};
      // appendSimpleDefinitions returns where these definitions start; the getters add 0 for
      // nFactMulticoncPadre and 1 for optimist_lock, so reordering the array above swaps what each
      // getter returns.
      _nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition_Definition);
    
    }

    /**
     * The arranger is attached only after this(...) has registered the fields, and this
     * no-argument form fixes mandatory to true and cardinality to false.
     */
    public Bill() { this("bill", true, false); writeArranger(new StructureArrangerNudeImpl2(this)); }
    
    public Long getNFactMulticoncPadre() throws InvalidRequest
    {
      // The result is cast to Long, so the definition at this index must yield a Long or the cast
      // fails.
      return (Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 0], false);
    }   

    public boolean existsNFactMulticoncPadre()
    {
      // Absent means either a null value or an InvalidRequest from the read; the exception is
      // swallowed here.
      try { return getNFactMulticoncPadre() != null; }
      catch(InvalidRequest ire) { return false; }
    }    

    public Long getOptimistLock() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 1], false);
    }   

    public boolean existsOptimistLock()
    {
      try { return getOptimistLock() != null; }
      catch(InvalidRequest ire) { return false; }
    }    


    private int _nInitialSimpleDefinition;
  }


  public static class  __CenCmbBlockMulticonceptBill__ extends ExchangeStructure3
  {
    protected  __CenCmbBlockMulticonceptBill__(String name, boolean mandatory, boolean cardinality)
    {
      super(name, mandatory, cardinality);

      ExchangeVariable[] aSimpleDefinition_Definition = 
      { // simples
	new ExchangeVariable_Long("action", "", true),
	};
      _nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition_Definition);

      ExchangeStructure[] aComplexDefinition_Definition = 
      { // complejas
        new Bill(),
        };
      _nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition_Definition);
    }

    public  __CenCmbBlockMulticonceptBill__() { this("CenCmbBlockMulticonceptBill", false, false); writeArranger(new StructureArrangerNudeImpl2(this)); }
    
    void writeSession(Session s) { SESSION = s; }
    Session readSession() { return(SESSION); }

    public int getBillCount() throws InvalidRequest
    {
      // Counts instances of the single Bill definition registered at complex offset 0; existsBill
      // treats a count of zero as absent.
      return readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Bill getBill(int nIndex) throws InvalidRequest
    {
      // nIndex goes straight to readInstance; its meaningful range follows getBillCount, for
      // example 0 to 2 when the count is 3.
      return (Bill)readFinalStructureForRead(_nInitialComplexDefinition + 0).readInstance(nIndex);
    }

    public boolean existsBill()
    {
      try { return getBillCount() > 0; }
      catch(InvalidRequest ire) { return false; }
    }    

    public Long getAction() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 0], false);
    }

    public boolean existsAction()
    {
      try { return getAction() != null; }
      catch(InvalidRequest ire) { return false; }
    }

    private int _nInitialSimpleDefinition;
    
    private int _nInitialComplexDefinition;
    
    /**
     * SESSION is static, so writeSession replaces the session seen by every instance of this
     * class; the initializer stores an anonymous Session whose initialValue returns a new Session.
     */
    static Session SESSION;
    static { SESSION = new Session() { protected Session initialValue() { return new Session(); } }; };
  }
}
