/*
 * Defines the request side of the delay lookup. A caller reads a CenBdiDelayDateTime that carries
 * a node number, a start date and an end date. The outer structure registers the nested definition
 * and returns its instance 0. The nested structure appends three simple variables in a fixed
 * order, and each getter reads by its position in that order. Rearranging the definition array
 * therefore changes what every getter returns.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDelayDateTimeRequest extends Request, IValidable
{
  CenBdiDelayDateTime getCenBdiDelayDateTime() throws InvalidRequest;
  public static class __CenBdiDelayDateTime__ extends ExchangeStructure
  { protected __CenBdiDelayDateTime__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new CenBdiDelayDateTime() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDelayDateTime__(){this("CenBdiDelayDateTime", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Always reads instance 0, so only the first CenBdiDelayDateTime held by the request is
       * returned.
       */
      public CenBdiDelayDateTime getCenBdiDelayDateTime() throws InvalidRequest { return (CenBdiDelayDateTime)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
    private int nInitialComplexDefinition;
  }

  /**
   * The array order sets the offsets: node is 0, dt_fecha is 1 and dt_fecha_end is 2.
   */
  public static class CenBdiDelayDateTime extends ExchangeStructure
  { protected CenBdiDelayDateTime(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 

(ExchangeVariable)new ExchangeVariable_Long("node", "Nodo para el que obtenemos el delay"), 
(ExchangeVariable)new ExchangeVariable_DateTime("dt_fecha", "Fecha que queremos desplazar"), 
(ExchangeVariable)new ExchangeVariable_DateTime("dt_fecha_end","Fecha de fin")
}; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * Both flags are false here, unlike the result-side CenBdiDelayDateTime, which passes true for
     * bRepeatable.
     */
    public CenBdiDelayDateTime(){this("CenBdiDelayDateTime", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Returns the boxed Long without unboxing, so a caller that converts it to a primitive must
       * allow for null.
       */
      public java.lang.Long getNode() throws InvalidRequest { return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false); }
      /**
       * Reads offset 1, the dt_fecha variable. The value is returned as the Date object that
       * readFieldValue produced.
       */
      public java.util.Date getDtFecha() throws InvalidRequest { return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false); }
      /**
       * Reads offset 2, the dt_fecha_end variable, which is the last of the three definitions.
       */
      public java.util.Date getDtFechaEnd() throws InvalidRequest { return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false); }
    private int nInitialSimpleDefinition;
  }
}
