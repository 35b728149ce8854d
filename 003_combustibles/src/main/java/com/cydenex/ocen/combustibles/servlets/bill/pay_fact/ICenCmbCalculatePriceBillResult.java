/*
 * Declares the result of the price calculation: a single objects list whose entries repeat the
 * request's primaryKey and cod_version fields and add a Double payment price and an
 * optimistic-lock value. Data flows opposite to the request types. Callers fill Object entries
 * through setters, add them to an ObjectsList with addObject, and hand the list to the root with
 * setObjectsList. Every write here is a writeFieldValueObj or readFinalStructureForWrite call
 * followed by an update call on the same definition, and each of these methods may throw
 * InvalidResult.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbCalculatePriceBillResult extends Result,IValidable
{
  public void setObjectsList(ObjectsList objectsList) throws InvalidResult;


  
  /**
   * Here too the simple name Object refers to the nested entry type, hiding java.lang.Object
   * inside ObjectsList.
   */
  public static class ObjectsList extends ExchangeStructure
  {
    public static class Object extends ExchangeStructure
    {
      protected Object(String name, boolean mandatory, boolean cardinality)
      {
        super(name, cardinality, mandatory);

        ExchangeVariable[] aSimpleDefinition_Definition = 
	{ // simples
            new ExchangeVariable_Long("primaryKey", "n_entregas o n_entregas_lotes", true),
	    new ExchangeVariable_Long("cod_version", "Versi\u00f3n de la entrega o lote", true),
	    new ExchangeVariable_Double("precio_pago", "precio_ent_pago o precio_lote_pago"),
	    new ExchangeVariable_Long("optimistLock", "optimist_lock", true),
	};
	// Setters write at this offset plus 0 to 3 in array order, so precio_pago sits at +2 and
	// optimistLock at +3; reordering the array changes which setter writes which field.
	_nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition_Definition);

      }

      public Object() { this("object", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }
      
      public void setPrimaryKey(java.lang.Long primaryKey) throws InvalidResult
      {
        // Stores the value first, then calls updateSimpleStructure on the same definition; every
        // setter in this class keeps that pair in this order.
        writeFieldValueObj(simpleDefinitions[_nInitialSimpleDefinition + 0], primaryKey);
        updateSimpleStructure(simpleDefinitions[_nInitialSimpleDefinition + 0]);
      }

      public void setCodVersion(java.lang.Long cod_version) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[_nInitialSimpleDefinition + 1], cod_version);
        updateSimpleStructure(simpleDefinitions[_nInitialSimpleDefinition + 1]);
      }

      public void setPrecioPago(java.lang.Double precio_pago) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[_nInitialSimpleDefinition + 2], precio_pago);
        updateSimpleStructure(simpleDefinitions[_nInitialSimpleDefinition + 2]);
      }

      public void setOptimistLock(java.lang.Long optimistLock) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[_nInitialSimpleDefinition + 3], optimistLock);
        updateSimpleStructure(simpleDefinitions[_nInitialSimpleDefinition + 3]);
      }

      private int _nInitialSimpleDefinition;
    }

    protected ObjectsList(String name, boolean mandatory, boolean cardinality)
    {
      super(name, cardinality, mandatory);

      ExchangeStructure[] aComplexDefinition_Definition = 
	{ // complejas
          new Object(),
	};
      _nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition_Definition);
    }

    public ObjectsList() { this("objectsList", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
    
    public void addObject(Object object) throws InvalidResult
    {
      // addInstance appends to the single Object definition at complex offset 0, and
      // updateComplexStructure then runs on that same definition.
      readFinalStructureForWrite(_nInitialComplexDefinition + 0).addInstance(object);
      updateComplexStructure(complexDefinitions[_nInitialComplexDefinition + 0]);
    }

    public void removeObject(int nIndex) throws InvalidResult
    {
      // nIndex is passed to removeInstance unchanged, followed by the same update call as
      // addObject.
      readFinalStructureForWrite(_nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[_nInitialComplexDefinition + 0]);
    }

    private int _nInitialComplexDefinition;
  }

  public static class __CenCmbCalculatePriceBill__ extends ExchangeStructure
  {
    protected __CenCmbCalculatePriceBill__(String name, boolean mandatory, boolean cardinality)
    {
      super(name, cardinality, mandatory);

      ExchangeStructure[] aComplexDefinition_Definition = 
	{ // complejas
          new ObjectsList(),
	};
      _nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition_Definition);
    }

    public  __CenCmbCalculatePriceBill__() { this("CenCmbCalculatePriceBill", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
    
    public void setObjectsList(ObjectsList objectsList) throws InvalidResult
    {
      // writeOnlyInstance is used rather than addInstance; the request side likewise reads the
      // list only as instance 0.
      readFinalStructureForWrite(_nInitialComplexDefinition + 0).writeOnlyInstance(objectsList);
      updateComplexStructure(complexDefinitions[_nInitialComplexDefinition + 0]);
    }

    private int _nInitialComplexDefinition;
  }

}
