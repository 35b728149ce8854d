/*
 * Declares a read-only request made of a parent bill record and a list of deviation entries. The
 * top-level __FMCAnnulDeviation__ structure appends ParentBill and DeviationList as complex
 * definitions and reads each one as instance 0 of its slot. ParentBill holds two Longs, a String
 * and a Date. DeviationList appends its own Deviation definition and reads its entries by count
 * and index; each Deviation carries n_grupo_desvios and optimistLock as Longs. At every level, the
 * start index returned by the append call is stored, and each member is addressed as that index
 * plus its position in the declared array.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IFMCAnnulDeviationRequest extends Request, IValidable{

      ParentBill getParentBill()throws InvalidRequest;
      DeviationList getDeviationList()throws InvalidRequest;

  static class __FMCAnnulDeviation__ extends ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __FMCAnnulDeviation__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // This order fixes the offsets used by the getters below: ParentBill is +0 and DeviationList
      // is +1.
      ExchangeStructure[] complexDefinitions= new ExchangeStructure[] {new ParentBill(), new DeviationList()};
      nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }
    public __FMCAnnulDeviation__()
    {
        this("FMCAnnulDeviation", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public ParentBill getParentBill()throws InvalidRequest{
      // Only the first instance of the ParentBill slot is ever read.
      return (ParentBill)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);}
    public DeviationList getDeviationList()throws InvalidRequest{
      return (DeviationList)readFinalStructureForRead(nInitialComplexDefinition+ 1).readInstance(0);}
      }
    
    /**
     * As interface members, ParentBill and DeviationList are implicitly static, so the
     * __FMCAnnulDeviation__ constructor can create both without an outer instance.
     */
    class ParentBill extends ExchangeStructure{
    private int nInitialSimpleDefinition;
    protected ParentBill(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {
          new ExchangeVariable_Long("nBillMC","Id of the bill",true),
          new ExchangeVariable_Long("optimistLock","optimistLock",true),
          new ExchangeVariable_String("Observation","User description"),
          new ExchangeVariable_Date("mes_contable_padre","Mes contable del desvio",true)
      };
      // The getters index these definitions as nInitialSimpleDefinition + 0 to 3, in the order
      // declared above. Each cast (Long, Long, String, Date) must stay in step with the
      // ExchangeVariable subtype at that index.
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public ParentBill()
    {
        this("parentBill", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public Long getNBillMC()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
    public Long getOptimistLock()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
    public String getObservation()throws InvalidRequest
      { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
    public Date getMesContablePadre()throws InvalidRequest
      { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
      }
    
    class DeviationList extends ExchangeStructure{
    private int nInitialComplexDefinition;
    protected DeviationList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions= new ExchangeStructure[] {new Deviation()};
      nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }
    public DeviationList()
    {
        this("deviationList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public int getDeviationCount()throws InvalidRequest{
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
    /**
     * Reads the i-th instance from offset +0, the same slot that getDeviationCount counts. The
     * cast to Deviation relies on that slot holding the Deviation definition appended in the
     * constructor.
     */
    public Deviation getDeviation(int i)throws InvalidRequest{
      return (Deviation)readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(i);}
      /**
       * Deviation is static and public, so it can be named from outside as DeviationList.Deviation
       * and built without a DeviationList instance.
       */
      public static class Deviation extends ExchangeStructure{
    private int nInitialSimpleDefinition;
    protected Deviation(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {
          new ExchangeVariable_Long("n_grupo_desvios","ID del desvío",true),
          new ExchangeVariable_Long("optimistLock","optimistLock",true)
      };
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public Deviation()
    {
        this("deviation", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public Long getNGrupoDesvios()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
    public Long getOptimistLock()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
      }
      }
    }
