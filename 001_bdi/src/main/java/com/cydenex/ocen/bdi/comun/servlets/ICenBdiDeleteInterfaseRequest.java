/*
 * Defines the request for deleting an interface by its code. A caller reads one InterfaseDelete
 * structure through getInterfaseDelete, and that structure holds a single Interfase_Code string
 * variable. The outer structure registers InterfaseDelete as its only nested definition and always
 * reads instance 0 of it. The layout matches the For_Code delete request, with different names.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteInterfaseRequest extends Request, IValidable
{
  InterfaseDelete getInterfaseDelete() throws InvalidRequest;
  public static class __CenBdiDeleteInterfase__ extends ExchangeStructure
  { protected __CenBdiDeleteInterfase__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new InterfaseDelete() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDeleteInterfase__(){this("CenBdiDeleteInterfase", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Reads instance 0 only, so any further InterfaseDelete instances in the request are not
       * reachable through this getter.
       */
      public InterfaseDelete getInterfaseDelete() throws InvalidRequest { return (InterfaseDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
    private int nInitialComplexDefinition;
  }

  public static class InterfaseDelete extends ExchangeStructure
  { protected InterfaseDelete(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 
(ExchangeVariable)new ExchangeVariable_String("Interfase_Code", "C\u00f3digo de interfase que se pretende borrar")
}; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * Both flags are false, and the structure is registered under the name Interfase_Delete.
     */
    public InterfaseDelete(){this("Interfase_Delete", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Passes false to readFieldValue and returns the string without conversion. Callers should
       * allow for null.
       */
      public String getInterfaseCode() throws InvalidRequest { return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false); }
    private int nInitialSimpleDefinition;
  }
}
