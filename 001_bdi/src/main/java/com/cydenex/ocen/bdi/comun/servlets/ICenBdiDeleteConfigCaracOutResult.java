/*
 * Defines the result for the characteristic configuration delete. An implementation builds the
 * output list by adding and removing ListValores instances, and each instance carries one
 * id_correlacion key. Every change to the list goes through the outer structure's single nested
 * definition at offset 0 and is followed by updateComplexStructure on that definition. ListValores
 * boxes its primitive key before writing it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteConfigCaracOutResult extends Result, IValidable
{
  void addListValores(ListValores item) throws InvalidResult;
  void removeListValores(int nInstance) throws InvalidResult;
  public static class __CenBdiDeleteConfigCaracOut__ extends ExchangeStructure
  { protected __CenBdiDeleteConfigCaracOut__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new ListValores() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDeleteConfigCaracOut__(){this("CenBdiDeleteConfigCaracOut", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
  /**
   * Appends item to the nested definition's instances, then refreshes that definition so the
   * change is registered.
   */
  public void addListValores(ListValores item) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(item); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
  /**
   * Removes the instance at nInstance and refreshes the same definition, in the same order as
   * addListValores.
   */
  public void removeListValores(int nInstance) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
    private int nInitialComplexDefinition;
  }

  public static class ListValores extends ExchangeStructure
  { protected ListValores(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 
(ExchangeVariable)new ExchangeVariable_Long("id_correlacion", "Clave Primaria de la tabla CENBDT_CORRELACION", true)
}; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * As on the request side, this passes false and true, so the structure reaches super as
     * mandatory and not repeatable under the name list_valores.
     */
    public ListValores(){this("list_valores", false, true);writeArranger(new StructureArrangerNudeImpl(this));}
    /**
     * The primitive long is wrapped in a Long before writeFieldValueObj, so this setter can never
     * write null to id_correlacion.
     */
    public void setIdCorrelacion(long value) throws InvalidResult
      { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], (java.lang.Object)new java.lang.Long(value));updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
    private int nInitialSimpleDefinition;
  }
}
