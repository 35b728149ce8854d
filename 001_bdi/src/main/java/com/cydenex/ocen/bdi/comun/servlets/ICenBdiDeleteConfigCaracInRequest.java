/*
 * Defines the request for deleting characteristic configuration entries. The request carries any
 * number of ListValores instances, and each instance holds one id_correlacion key. The outer
 * structure registers ListValores as its only nested definition. Callers get the number of
 * instances from getListValoresCount and fetch each one by index with getListValores.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteConfigCaracInRequest extends Request, IValidable
{
  int getListValoresCount() throws InvalidRequest;
  ListValores getListValores(int nInstance) throws InvalidRequest;
  public static class __CenBdiDeleteConfigCaracIn__ extends ExchangeStructure
  { protected __CenBdiDeleteConfigCaracIn__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new ListValores() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDeleteConfigCaracIn__(){this("CenBdiDeleteConfigCaracIn", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Counts the instances held by the single nested definition at offset 0.
       */
      public int getListValoresCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
      /**
       * Returns the instance at position nInstance from the same definition that
       * getListValoresCount counts.
       */
      public ListValores getListValores(int nInstance) throws InvalidRequest { return (ListValores)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance); }
    private int nInitialComplexDefinition;
  }

  public static class ListValores extends ExchangeStructure
  { protected ListValores(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 
(ExchangeVariable)new ExchangeVariable_Long("id_correlacion", "Clave Primaria de la tabla CENBDT_CORRELACION", true)
}; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * Passes false as bRepeatable and true as bMandatory, so super receives (name, true, false).
     * The registered name is list_valores, not the class name.
     */
    public ListValores(){this("list_valores", false, true);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Passes true to readFieldValue and unboxes the result with longValue(). If the read yields
       * null, this getter throws NullPointerException instead of returning a value.
       */
      public long getIdCorrelacion() throws InvalidRequest { return   ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue(); }
    private int nInitialSimpleDefinition;
  }
}
