/*
 * Describes the result of an annual-budget update, filled by setters, as nested exchange
 * structures. The root holds one DatosGenerales with the header id and optimist_lock, and one
 * Detalle listing Valor rows with three ids and an optimist_lock. Constructors append fixed
 * definition arrays and keep the returned base index. Setters address a slot as base plus array
 * position, write the value or instance, and then update that same definition. Leaves are filled
 * first and passed upward through setDatosGenerales, setDetalle and addValor.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdatePresupAnualResult extends Result, IValidable
{
  /**
   * The root class below offers setters with the same signatures, writing its two children at
   * offsets 0 and 1.
   */
  public void setDatosGenerales(DatosGenerales value) throws InvalidResult;
  public void setDetalle(Detalle value) throws InvalidResult;
  
  public static class __CenManUpdatePresupAnual__ extends ExchangeStructure
  {
    /**
     * Holds the value returned by appendComplexDefinitions: base+0 is DatosGenerales and base+1 is
     * Detalle, matching the array order.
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

    public void setDatosGenerales(DatosGenerales value) throws InvalidResult
    {
      // writeOnlyInstance keeps this child to one instance, in contrast to the Valor list that
      // addValor extends.
      readFinalStructureForWrite(nInitialComplexDefinition+0).
        writeOnlyInstance(value);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void setDetalle(Detalle value) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition+1).
        writeOnlyInstance(value);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
    }
  }

  public static class DatosGenerales extends ExchangeStructure
  {
    /**
     * This is the base index of the two Long definitions: id_presup_anual at +0 and optimist_lock
     * at +1.
     */
    private int nInitialSimpleDefinition;
    protected DatosGenerales(String name, boolean repeatable, boolean mandatory)
    {
      super(name,mandatory,repeatable);
      ExchangeVariable arrsimpleDefinitions[]={
        new ExchangeVariable_Long("id_presup_anual",""),
        new ExchangeVariable_Long("optimist_lock","",true)
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(arrsimpleDefinitions);
    }
    public DatosGenerales()
    {
      this("DatosGenerales",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdPresupAnual(Long value) throws InvalidResult
    {
      // The write and the update share the same offset; both must change together if the array is
      // reordered.
      writeFieldValueObj(
        simpleDefinitions[nInitialSimpleDefinition+0],value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
    public void setOptimistLock(Long value) throws InvalidResult
    {
      writeFieldValueObj(
        simpleDefinitions[nInitialSimpleDefinition+1],value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }
  }

  public static class Detalle extends ExchangeStructure
  {
    /**
     * This is the base index of the single Valor definition, used as base+0 by both addValor and
     * removeValor.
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

    public void addValor(Valor value) throws InvalidResult
    {
      // Each call appends one Valor to the list and then refreshes the definition.
      readFinalStructureForWrite(nInitialComplexDefinition+0).
        addInstance(value);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void removeValor(int index) throws InvalidResult
    {
      // The index counts from 0 over the Valor entries added so far.
      readFinalStructureForWrite(nInitialComplexDefinition+0).
        removeInstance(index);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    public static class Valor extends ExchangeStructure
    {
      /**
       * This is the base index of the four Long definitions below, at offsets +0 to +3 in array
       * order.
       */
      private int nInitialSimpleDefinition;
      protected Valor(String name, boolean repeatable, boolean mandatory)
      {
        super(name,mandatory,repeatable);
        // The three id fields are built with two arguments, while only optimist_lock also takes
        // true. The setters below use positions 0 to 3 in this order.
        ExchangeVariable arrsimpleDefinitions[]={
          new ExchangeVariable_Long("id_presup_anual_det_ida",""),
          new ExchangeVariable_Long("id_presup_anual_det",""),
          new ExchangeVariable_Long("id_presup_anual",""),
          new ExchangeVariable_Long("optimist_lock","",true)
        };
        nInitialSimpleDefinition=appendSimpleDefinitions(arrsimpleDefinitions);
      }
      public Valor()
      {
        // Lowercase "valor" matches the request's Valor name, not the "Valor" of the
        // inspection-plan result.
        this("valor",false,true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdPresupAnualDetIda(Long value) throws InvalidResult
      {
        // Position 0 is id_presup_anual_det_ida, the first entry in the array above.
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+0],value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }
      public void setIdPresupAnualDet(Long value) throws InvalidResult
      {
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+1],value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }
      public void setIdPresupAnual(Long value) throws InvalidResult
      {
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+2],value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
      }
      public void setOptimistLock(Long value) throws InvalidResult
      {
        // optimist_lock is the last entry, at +3; a field appended after it would take +4.
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+3],value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
      }
    }
  }
}
