/*
 * Declares a read-only request whose payload is a list of bill entries, each holding two Long
 * values named nFactMulticoncPadre and optimist_lock. When it is built, the nested
 * __CenCmbSendMulticonceptBillAllegro__ structure registers one complex definition, Bill, and
 * keeps the start index it gets back. Its getters use that index to reach the Bill definition and
 * read either the instance count or an instance by position. Bill registers its two Long variables
 * the same way and reads them back by offset. The outer structure also holds a static Session
 * shared by every instance.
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

public interface ICenCmbSendMulticonceptBillAllegroRequest extends Request, IValidable{

      int getBillCount()throws InvalidRequest;
      Bill getBill(int i)throws InvalidRequest;
      boolean existsBill();

  static class __CenCmbSendMulticonceptBillAllegro__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;
    /**
     * Because the field is static, writeSession replaces the session for every instance of this
     * class, not just the receiver. The anonymous subclass only overrides initialValue to return a
     * plain Session.
     */
    static Session SESSION= new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
    protected __CenCmbSendMulticonceptBillAllegro__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions= new ExchangeStructure[] {new Bill()};
      // Keep the returned start index. getBillCount and getBill address the Bill definition as
      // nInitialComplexDefinition + 0, which is Bill's position in the array above; for example,
      // if this returned 2, both would read definition 2.
      nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }
    public __CenCmbSendMulticonceptBillAllegro__()
    {
        this("CenCmbSendMulticonceptBillAllegro", false, false);
        // The arranger is written only here, after this(...) has appended the Bill definition. An
        // instance built through the protected constructor gets no arranger from this class.
        writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session ses){SESSION= ses;}
    Session readSession(){return SESSION;}


    

    public int getBillCount()throws InvalidRequest{
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
    public Bill getBill(int i)throws InvalidRequest{
      return (Bill)readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(i);}
    /**
     * Returns false both when the count is zero and when reading it throws InvalidRequest, so
     * callers cannot tell an empty list from an unreadable one.
     */
    public boolean existsBill(){
          try
          {
             return getBillCount()>0;
          }
          catch (InvalidRequest ex)
          {
             return false;
          }
    }
      }
    
    /**
     * Bill is a member of an interface, so it is implicitly public and static, which lets the
     * enclosing structure call new Bill() without an outer instance.
     */
    class Bill extends ExchangeStructure3{
    private int nInitialSimpleDefinition;
    protected Bill(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {
          new ExchangeVariable_Long("nFactMulticoncPadre","N_NFACT_MULTICONC_PADRE",true),
          new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true)
      };
      // Offsets follow the array order: nFactMulticoncPadre is +0 and optimist_lock is +1,
      // matching the getters below.
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public Bill()
    {
        this("bill", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
    }


    

    public Long getNFactMulticoncPadre()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
    /**
     * Same pattern as existsBill: a null value and an InvalidRequest during the read both give
     * false.
     */
    public boolean existsNFactMulticoncPadre(){
          try
          {
             return getNFactMulticoncPadre()!=null;
          }
          catch (InvalidRequest ex)
          {
             return false;
          }
    }
    public Long getOptimistLock()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
    public boolean existsOptimistLock(){
          try
          {
             return getOptimistLock()!=null;
          }
          catch (InvalidRequest ex)
          {
             return false;
          }
    }
      }
    }
