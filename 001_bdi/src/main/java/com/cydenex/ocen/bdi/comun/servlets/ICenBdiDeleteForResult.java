/*
 * Defines the result of the For_Code delete, which is a single Modified structure carrying one
 * boolean value. The outer structure registers Modified and writes it through setModified, then
 * calls updateComplexStructure. Modified registers its variable with appendFields and keeps the
 * offset in nInitialField. Its setter writes through the fields array and updateField rather than
 * the simple-definition calls used elsewhere, so any new variable here must use the same pair.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteForResult extends Result, IValidable
{
  void setModified(Modified value) throws InvalidResult;
  public static class __CenBdiDeleteFor__ extends ExchangeStructure
  { protected __CenBdiDeleteFor__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new Modified() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDeleteFor__(){this("CenBdiDeleteFor", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
    /**
     * Stores value as the only instance at offset 0, then refreshes that complex definition.
     */
    public void setModified(Modified value) throws InvalidResult
    { readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
    private int nInitialComplexDefinition;
  }

  /**
   * The Boolean variable value has an empty description. The registration goes through
   * appendFields, so the offset it returns indexes fields, not simpleDefinitions.
   */
  public static class Modified extends ExchangeStructure
  { protected Modified(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 
(ExchangeVariable)new ExchangeVariable_Boolean("value", "", true)
}; nInitialField = appendFields(definiciones); }}
    public Modified(){this("modified", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
    /**
     * Wraps the primitive in a Boolean, so null is never written. The write and the following
     * updateField both target fields at offset 0.
     */
    public void setValue(boolean value) throws InvalidResult
      { writeFieldValueObj(fields[nInitialField + 0], (java.lang.Object)new java.lang.Boolean(value));updateField(fields[nInitialField + 0]); }
    private int nInitialField;
  }
}
