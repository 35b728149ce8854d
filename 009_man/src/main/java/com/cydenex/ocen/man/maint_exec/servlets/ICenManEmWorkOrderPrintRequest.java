/*
 * Reads a print request made of a top-level structure that holds a list of work-order entries.
 * Each entry carries a work-order id, a connection-node id and a parameter code. The outer class
 * registers one entry prototype and exposes a count and a by-position getter, so callers loop pos
 * from 0 to the count minus one. Each entry reads its fields through the base offset recorded in
 * its constructor plus the field's position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderPrintRequest extends Request, IValidable
{
  public int getCenManEmWorkOrderCount()throws InvalidRequest;
  public CenManEmWorkOrder getCenManEmWorkOrder(int pos)throws InvalidRequest;
  static class __CenManEmWorkOrderPrint__ extends ExchangeStructure
  {
    /**
     * Only one complex definition is appended, so every accessor uses offset +0.
     */
    private int nInitialComplexDefinition;
    protected __CenManEmWorkOrderPrint__(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeStructure aexchangestructure[] = 
      {
        new CenManEmWorkOrder()
      };
      nInitialComplexDefinition = appendComplexDefinitions(aexchangestructure);
    }
    public __CenManEmWorkOrderPrint__()
    {
      this("CenManEmWorkOrderPrint", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public int getCenManEmWorkOrderCount()throws InvalidRequest
    {
      // Returns how many entries the request holds; with a count of 0 there is no valid pos for
      // getCenManEmWorkOrder.
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }
    public CenManEmWorkOrder getCenManEmWorkOrder(int pos)throws InvalidRequest
    {
      // The cast holds because CenManEmWorkOrder is the only prototype registered at this offset.
      return (CenManEmWorkOrder) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(pos);
    }
  } //______________________ End __CenManEmWorkOrderPrint__ class ______________________
  static class CenManEmWorkOrder extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    protected CenManEmWorkOrder(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeVariable aexchangevariable[] = 
      {
        new ExchangeVariable_Long("id_ot", "Identificador de la OT", true),
        new ExchangeVariable_Long("id_nodo_conexion", "nodo_conexion", true),
        new ExchangeVariable_String("cod_parametro", "cod_parametro", true)
      };
      // Offsets follow array order: 0 is id_ot, 1 is id_nodo_conexion and 2 is cod_parametro, so
      // getCodParametro reads base+2.
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable);
    }
    public CenManEmWorkOrder()
    {
      this("CenMan_em_work_order", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public java.lang.Long getIdOt()throws InvalidRequest
    {
      // All three getters pass false to readFieldValue in the same way.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public java.lang.Long getIdNodoConexion()throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public java.lang.String getCodParametro()throws InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
  } //______________________ End CenManEmWorkOrder class ______________________
}
