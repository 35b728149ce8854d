/*
 * Describes the incoming request of an annual-budget update as nested exchange structures that are
 * read rather than written. The root holds one DatosGenerales with header fields and one Detalle
 * whose Valor entries carry monthly rows. Each constructor appends a fixed array of definitions
 * and keeps the returned base index. Each getter reads the slot at that base plus the field's
 * array position and casts the result to the type declared there. Callers reach a leaf by going
 * root, then child, then getValorCount and getValor.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * These getters match the root class below, which reads instance 0 of each of its two children.
 */
public interface ICenManUpdatePresupAnualRequest extends Request, IValidable
{
  public DatosGenerales getDatosGenerales() throws InvalidRequest;
  public Detalle getDetalle() throws InvalidRequest;
  
  public static class __CenManUpdatePresupAnual__ extends ExchangeStructure
  {
    /**
     * Holds the value returned by appendComplexDefinitions. The getters add 0 for DatosGenerales
     * and 1 for Detalle, mirroring the array order.
     */
    private int nInitialComplexDefinition;
    protected __CenManUpdatePresupAnual__(String name, boolean repeatable, boolean mandatory)
    {
      super(name,mandatory,repeatable);
      ExchangeStructure arrcomplexDefinitions[]={
        new DatosGenerales(),
        new Detalle()
      };
      nInitialComplexDefinition=appendComplexDefinitions(arrcomplexDefinitions);
    }
    public __CenManUpdatePresupAnual__()
    {
      this("CenManUpdatePresupAnual",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public DatosGenerales getDatosGenerales() throws InvalidRequest
    {
      // readInstance(0) takes the first instance, since this child is read as a single structure
      // rather than a list; the cast holds because base+0 was built as a DatosGenerales.
      return (DatosGenerales) readFinalStructureForRead(
        nInitialComplexDefinition+0).readInstance(0);
    }
    public Detalle getDetalle() throws InvalidRequest
    {
      return (Detalle) readFinalStructureForRead(
        nInitialComplexDefinition+1).readInstance(0);
    }
  }

  public static class DatosGenerales extends ExchangeStructure
  {
    /**
     * This is the base index of the seven definitions below. Getter offsets run from +0
     * (id_presup_anual) to +6 (modo) in array order, so inserting a field shifts every later
     * offset.
     */
    private int nInitialSimpleDefinition;
    protected DatosGenerales(String name, boolean repeatable, boolean mandatory)
    {
      super(name,mandatory,repeatable);
      // Each entry's ExchangeVariable_ type decides the cast in its getter: Long, String or
      // java.util.Date. Changing a type here means changing the matching cast, or the getter
      // throws ClassCastException.
      ExchangeVariable arrsimpleDefinitions[]={
        new ExchangeVariable_Long("id_presup_anual",""),
        new ExchangeVariable_Long("id_secuencial_elementos","",true),
        new ExchangeVariable_String("cod_presupuesto","",true),
        new ExchangeVariable_String("desc_presupuesto","",true),
        new ExchangeVariable_Date("fec_presupuesto","",true),
        new ExchangeVariable_Long("optimist_lock","",true),
        new ExchangeVariable_String("modo","",true)
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(arrsimpleDefinitions);
    }
    public DatosGenerales()
    {
      this("DatosGenerales",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Long getIdPresupAnual() throws InvalidRequest
    {
      // Every getter in this file passes false as the second argument of readFieldValue.
      return (Long)readFieldValue(
        simpleDefinitions[nInitialSimpleDefinition+0],false);
    }
    public Long getIdSecuencialElementos() throws InvalidRequest
    {
      return (Long)readFieldValue(
        simpleDefinitions[nInitialSimpleDefinition+1],false);
    }
    public String getCodPresupuesto() throws InvalidRequest
    {
      return (String)readFieldValue(
        simpleDefinitions[nInitialSimpleDefinition+2],false);
    }
    public String getDescPresupuesto() throws InvalidRequest
    {
      return (String)readFieldValue(
        simpleDefinitions[nInitialSimpleDefinition+3],false);
    }
    public Date getFecPresupuesto() throws InvalidRequest
    {
      // Position 4 is the ExchangeVariable_Date entry, which is why this getter returns
      // java.util.Date.
      return (Date)readFieldValue(
        simpleDefinitions[nInitialSimpleDefinition+4],false);
    }
    public Long getOptimistLock() throws InvalidRequest
    {
      return (Long)readFieldValue(
        simpleDefinitions[nInitialSimpleDefinition+5],false);
    }
    public String getModo() throws InvalidRequest
    {
      // modo is the last entry, at +6; a new field appended after it would take +7.
      return (String)readFieldValue(
        simpleDefinitions[nInitialSimpleDefinition+6],false);
    }
  }

  public static class Detalle extends ExchangeStructure
  {
    /**
     * This is the base index of the single repeatable Valor definition, read through base+0.
     */
    private int nInitialComplexDefinition;
    protected Detalle(String name, boolean repeatable, boolean mandatory)
    {
      super(name,mandatory,repeatable);
      ExchangeStructure arrcomplexDefinitions[]={
        new Valor()
      };
      nInitialComplexDefinition=appendComplexDefinitions(arrcomplexDefinitions);
    }
    public Detalle()
    {
      this("Detalle",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getValorCount() throws InvalidRequest
    {
      // Gives the bound for getValor. For example, with 3 entries received, valid indexes are 0, 1
      // and 2.
      return readFinalStructureForRead(nInitialComplexDefinition+0).
        readInstanceCount();
    }
    public Valor getValor(int index) throws InvalidRequest
    {
      // The cast to Valor holds because base+0 was built from new Valor() in the constructor
      // above.
      return (Valor) readFinalStructureForRead(
        nInitialComplexDefinition+0).readInstance(index);
    }

    public static class Valor extends ExchangeStructure
    {
      /**
       * This is the base index of the ten definitions below, with offsets +0 to +9 in array order.
       * For example, prod_mensual is the eighth entry and so is read at +7.
       */
      private int nInitialSimpleDefinition;
      protected Valor(String name, boolean repeatable, boolean mandatory)
      {
        super(name,mandatory,repeatable);
        // Only prod_mensual is declared as a Double. Every other numeric field, including ano and
        // mes, is a Long.
        ExchangeVariable arrsimpleDefinitions[]={
          new ExchangeVariable_Long("id_presup_anual_det",""),
          new ExchangeVariable_Long("id_presup_anual","",true),
          new ExchangeVariable_Long("id_secuencial_elementos","",true),
          new ExchangeVariable_Long("ano","",true),
          new ExchangeVariable_Long("mes","",true),
          new ExchangeVariable_Long("horas_func",""),
          new ExchangeVariable_Long("num_arranques",""),
          new ExchangeVariable_Double("prod_mensual",""),
          new ExchangeVariable_Long("optimist_lock","",true),
          new ExchangeVariable_String("modo","",true)
        };
        nInitialSimpleDefinition=appendSimpleDefinitions(arrsimpleDefinitions);
      }
      public Valor()
      {
        // The name passed here is lowercase "valor", while the inspection-plan result uses
        // "Valor". Changing the case changes the name given to the superclass.
        this("valor",false,true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdPresupAnualDet() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public Long getIdPresupAnual() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public Long getIdSecuencialElementos() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public Long getAno() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+3],false);
      }
      public Long getMes() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+4],false);
      }
      public Long getHorasFunc() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+5],false);
      }
      public Long getNumArranques() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+6],false);
      }
      public Double getProdMensual() throws InvalidRequest
      {
        // Position 7 holds the only ExchangeVariable_Double, so this is the only getter that casts
        // to Double.
        return (Double)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+7],false);
      }
      public Long getOptimistLock() throws InvalidRequest
      {
        return (Long)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+8],false);
      }
      public String getModo() throws InvalidRequest
      {
        // Position 9 is modo, the last entry, read as a String.
        return (String)readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition+9],false);
      }
    }
  }
}
