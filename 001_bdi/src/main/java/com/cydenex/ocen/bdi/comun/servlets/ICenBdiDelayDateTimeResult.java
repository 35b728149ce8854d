/*
 * Defines the result side of the delay lookup. An implementation fills a CenBdiDelayDateTime and
 * passes it to setCenBdiDelayDateTime. The nested structure appends a DateTime variable and two
 * Long variables, DelayValue and DelayValueEnd. It has one setter per variable, each bound to the
 * variable's position. The outer structure writes the nested instance and then refreshes it, and
 * each setter follows the same write-then-update order on its own definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDelayDateTimeResult extends Result, IValidable
{
  void setCenBdiDelayDateTime(CenBdiDelayDateTime value) throws InvalidResult;
  public static class __CenBdiDelayDateTime__ extends ExchangeStructure
  { protected __CenBdiDelayDateTime__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new CenBdiDelayDateTime() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDelayDateTime__(){this("CenBdiDelayDateTime", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
    /**
     * writeOnlyInstance stores the instance at offset 0. updateComplexStructure is then called on
     * complexDefinitions at that same index, so both steps must keep using the same offset.
     */
    public void setCenBdiDelayDateTime(CenBdiDelayDateTime value) throws InvalidResult
    { readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
    private int nInitialComplexDefinition;
  }

  /**
   * Offsets follow the array: DateTime is 0, DelayValue is 1 and DelayValueEnd is 2. Inserting a
   * variable before the others shifts every setter that follows it.
   */
  public static class CenBdiDelayDateTime extends ExchangeStructure
  { protected CenBdiDelayDateTime(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 
(ExchangeVariable)new ExchangeVariable_DateTime("DateTime", "Fecha y hora del sistema"), 
(ExchangeVariable)new ExchangeVariable_Long("DelayValue", "Valor a desplazar la fecha"), 
(ExchangeVariable)new ExchangeVariable_Long("DelayValueEnd", "Valor a desplazar a partir de la fecha de cambio de hora")
}; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * Passes true as bRepeatable and false as bMandatory, which reach super swapped as (name,
     * false, true).
     */
    public CenBdiDelayDateTime(){this("CenBdiDelayDateTime", true, false);writeArranger(new StructureArrangerNudeImpl(this));}
    /**
     * Writes offset 0, the DateTime variable, then calls updateSimpleStructure on it.
     */
    public void setDateTime(java.util.Date value) throws InvalidResult
      { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], (java.lang.Object)value);updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
    /**
     * Writes offset 1. The Long is passed through as an Object without unboxing, so null reaches
     * writeFieldValueObj unchanged.
     */
    public void setDelayValue(java.lang.Long value) throws InvalidResult
      { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], (java.lang.Object)value);updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
    /**
     * Writes offset 2, the DelayValueEnd variable, in the same write-then-update order as the
     * other setters.
     */
    public void setDelayValueEnd(java.lang.Long value) throws InvalidResult
      { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], (java.lang.Object)value);updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); }
    private int nInitialSimpleDefinition;
  }
}
