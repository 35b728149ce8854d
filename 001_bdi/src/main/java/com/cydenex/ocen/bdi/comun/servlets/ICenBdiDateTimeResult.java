/*
 * Defines the result side of a date-time exchange. An implementation receives one CenBdiDateTime
 * through setCenBdiDateTime. The outer __CenBdiDateTime__ structure registers that nested
 * definition in its constructor and keeps the index that appendComplexDefinitions returns.
 * CenBdiDateTime holds a single DateTime variable. Both setters write the value first and then
 * call the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDateTimeResult extends Result, IValidable
{
  void setCenBdiDateTime(CenBdiDateTime value) throws InvalidResult;
  public static class __CenBdiDateTime__ extends ExchangeStructure
  { protected __CenBdiDateTime__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new CenBdiDateTime() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    /**
     * The arranger is attached only after this() has run the registration block, so the nested
     * definition is already appended when writeArranger is called.
     */
    public __CenBdiDateTime__(){this("CenBdiDateTime", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
    /**
     * Offset 0 from nInitialComplexDefinition is the only nested definition. writeOnlyInstance
     * stores the value there before updateComplexStructure runs on it.
     */
    public void setCenBdiDateTime(CenBdiDateTime value) throws InvalidResult
    { readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
    private int nInitialComplexDefinition;
  }

  public static class CenBdiDateTime extends ExchangeStructure
  { protected CenBdiDateTime(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ (ExchangeVariable)new ExchangeVariable_DateTime("DateTime", "Fecha y hora del sistema", true) }; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * Passes true as bRepeatable and false as bMandatory. The protected constructor hands these to
     * super in the order (name, bMandatory, bRepeatable), so keep that swap in mind when editing
     * the flags.
     */
    public CenBdiDateTime(){this("CenBdiDateTime", true, false);writeArranger(new StructureArrangerNudeImpl(this));}
    /**
     * Writes to the first simple definition, offset 0 from nInitialSimpleDefinition, then updates
     * that same definition.
     */
    public void setDateTime(java.util.Date value) throws InvalidResult
      { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], (java.lang.Object)value);updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
    private int nInitialSimpleDefinition;
  }
}
