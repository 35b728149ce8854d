/*
 * Builds the result of a work-order part operation as a top-level structure that holds a list of
 * part entries and one work-order data entry. Each part entry carries an id_parte and an
 * optimist_lock value. The data entry carries its own optimist_lock and an id_ot. The outer class
 * registers one prototype of each entry type in its constructor and keeps the base index it gets
 * back, so the add, remove and set methods reach each entry by that base plus a fixed position.
 * Every mutator writes first and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderPartResult extends Result, IValidable
{
  public void addCenManEmWorkOrderPart(CenManEmWorkOrderPart CenManEmWorkOrderPart)throws InvalidResult;
  public void removeCenManEmWorkOrderPart(int pos)throws InvalidResult;
  public void setCenManDataOt(CenManDataOt CenManDataOt)throws InvalidResult;
  static class __CenManEmWorkOrderPart__ extends ExchangeStructure
  {
    /**
     * Base index returned by appendComplexDefinitions. Position +0 above it is the part entry and
     * +1 is the data-ot entry, in the order of the array in the constructor, so reordering that
     * array would send each method to the wrong structure.
     */
    private int nInitialComplexDefinition;
    protected __CenManEmWorkOrderPart__(String name, boolean readonly, boolean mandatory)
    {
      // The parameters arrive as readonly then mandatory, but they are handed to the superclass as
      // mandatory then readonly.
      super (name, mandatory, readonly);
      ExchangeStructure aexchangestructure[] = 
      {
        new CenManEmWorkOrderPart(), new CenManDataOt()
      };
      nInitialComplexDefinition = appendComplexDefinitions(aexchangestructure);
    }
    public __CenManEmWorkOrderPart__()
    {
      // Uses the default name with both flags false; the arranger is written only after the
      // protected constructor has appended the definitions it arranges.
      this("CenManEmWorkOrderPart", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void addCenManEmWorkOrderPart(CenManEmWorkOrderPart CenManEmWorkOrderPart)throws InvalidResult
    {
      // addInstance appends to the list of parts, and removeCenManEmWorkOrderPart takes a position
      // in that same list; each change is followed by updateComplexStructure on the same
      // definition.
      readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(CenManEmWorkOrderPart);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void removeCenManEmWorkOrderPart(int pos)throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(pos);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void setCenManDataOt(CenManDataOt CenManDataOt)throws InvalidResult
    {
      // Unlike the part list, this slot is filled with writeOnlyInstance rather than addInstance.
      readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(CenManDataOt);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
    }
  } //______________________ End __CenManEmWorkOrderPart__ class ______________________
  static class CenManEmWorkOrderPart extends ExchangeStructure
  {
    /**
     * Offset +0 is id_parte and +1 is optimist_lock, following the order of the variable array.
     */
    private int nInitialSimpleDefinition;
    protected CenManEmWorkOrderPart(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeVariable aexchangevariable[] = 
      {
        new ExchangeVariable_Long("id_parte", "ID_PARTE", true),
        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable);
    }
    public CenManEmWorkOrderPart()
    {
      // Passes readonly=false and mandatory=true, which reach the superclass as (name, true,
      // false).
      this("CenMan_em_work_order_part", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setIdParte(java.lang.Long _value)throws InvalidResult
    {
      // The index must stay in step with the variable array; here +0 is id_parte.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    public void setOptimistLock(java.lang.Long _value)throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  } //______________________ End CenManEmWorkOrderPart class ______________________
  static class CenManDataOt extends ExchangeStructure
  {
    /**
     * The order is the reverse of the part entry: +0 is optimist_lock and +1 is id_ot.
     */
    private int nInitialSimpleDefinition;
    protected CenManDataOt(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeVariable aexchangevariable[] = 
      {
        new ExchangeVariable_Long("optimist_lock", "Optimist lock de la ot"),
        new ExchangeVariable_Long("id_ot", "Id de la ot")
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable);
    }
    public CenManDataOt()
    {
      // Unlike the part entry, this one is built with mandatory=false.
      this("CenMan_data_ot", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setOptimistLock(java.lang.Long _value)throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    public void setIdOt(java.lang.Long _value)throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  } //______________________ End CenManDataOt class ______________________
}
