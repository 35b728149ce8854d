/*
 * Defines the request for deleting an entry by its For_Code. A caller reads one ForDelete
 * structure through getForDelete. That structure holds a single string variable, read by
 * getForCode at offset 0. The outer structure registers ForDelete as its only nested definition
 * and always reads instance 0 of it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteForRequest extends Request, IValidable
{
  ForDelete getForDelete() throws InvalidRequest;
  public static class __CenBdiDeleteFor__ extends ExchangeStructure
  { protected __CenBdiDeleteFor__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new ForDelete() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDeleteFor__(){this("CenBdiDeleteFor", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Reads instance 0 only, so a request holding several ForDelete instances exposes just the
       * first.
       */
      public ForDelete getForDelete() throws InvalidRequest { return (ForDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
    private int nInitialComplexDefinition;
  }

  public static class ForDelete extends ExchangeStructure
  { protected ForDelete(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 
(ExchangeVariable)new ExchangeVariable_String("For_Code", "C\u00f3digo de interfase que se pretende borrar")
}; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * Both flags are false. The registered name For_Delete differs from the class name.
     */
    public ForDelete(){this("For_Delete", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Passes false to readFieldValue and returns the string as read, without conversion. Callers
       * should allow for null.
       */
      public String getForCode() throws InvalidRequest { return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false); }
    private int nInitialSimpleDefinition;
  }
}
