/*
 * Describes the result of an inspection-plan update as nested exchange structures: a root holding
 * one DatosGenerales and one Detalle, and a Detalle holding any number of Valor entries. Each
 * constructor builds its child definitions in a fixed array, appends them to the inherited list
 * and keeps the returned base index. Each setter then addresses its slot as that base plus the
 * item's position in the array. It writes a value or an instance and then calls the matching
 * update method on the same definition. Values are set on the leaves, and the leaves are handed to
 * their parents through the set and add methods.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The two setters declared here have the same signatures as those on the root structure class
 * below, which builds the same two children.
 */
public interface ICenManUpdatePlanInspeccionesResult extends Result, IValidable
{
  public void setDatosGenerales(DatosGenerales value) throws InvalidResult;
  public void setDetalle(Detalle value) throws InvalidResult;
  
  public static class __CenManUpdatePlanInspecciones__ extends ExchangeStructure
  {
    /**
     * Holds the value returned by appendComplexDefinitions. The setters add each child's array
     * position to it, so reordering the array below means renumbering every offset.
     */
    private int nInitialComplexDefinition;
    protected __CenManUpdatePlanInspecciones__(String name, boolean repeatable, boolean mandatory)
    {
      super(name,mandatory,repeatable);
      // The array order fixes the offsets: DatosGenerales is base+0 and Detalle is base+1.
      ExchangeStructure arrcomplexDefinitions[]={
        new DatosGenerales(),
        new Detalle()
      };
      nInitialComplexDefinition=appendComplexDefinitions(arrcomplexDefinitions);
    }
    public __CenManUpdatePlanInspecciones__()
    {
      // Fixes the structure name and passes false for both flags. The arranger is installed only
      // after the protected constructor has appended the child definitions.
      this("CenManUpdatePlanInspecciones",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setDatosGenerales(DatosGenerales value) throws InvalidResult
    {
      // Uses writeOnlyInstance, so this child holds a single instance, unlike Detalle's Valor
      // list, which grows through addInstance.
      readFinalStructureForWrite(nInitialComplexDefinition+0).
        writeOnlyInstance(value);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void setDetalle(Detalle value) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition+1).
        writeOnlyInstance(value);
      // The update call uses the same offset as the write above; a mismatched index would refresh
      // a different child.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
    }
  }

  public static class DatosGenerales extends ExchangeStructure
  {
    /**
     * This is the base index of the two Long definitions below: id_plan_inspecciones at +0 and
     * optimist_lock at +1.
     */
    private int nInitialSimpleDefinition;
    protected DatosGenerales(String name, boolean repeatable, boolean mandatory)
    {
      super(name,mandatory,repeatable);
      ExchangeVariable arrsimpleDefinitions[]={
        new ExchangeVariable_Long("id_plan_inspecciones",""),
        new ExchangeVariable_Long("optimist_lock","",true)
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(arrsimpleDefinitions);
    }
    public DatosGenerales()
    {
      this("DatosGenerales",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdPlanInspecciones(Long value) throws InvalidResult
    {
      // The value is written first and the same definition is updated afterwards, the pattern
      // every setter in this file follows.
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
     * This is the base index of the single Valor definition, so both addValor and removeValor use
     * base+0.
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
      // Appends one more Valor to the list each call; calling it twice with the same object passes
      // that object to addInstance twice.
      readFinalStructureForWrite(nInitialComplexDefinition+0).
        addInstance(value);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void removeValor(int index) throws InvalidResult
    {
      // The index refers to the position among the Valor entries added so far, counting from 0.
      readFinalStructureForWrite(nInitialComplexDefinition+0).
        removeInstance(index);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    public static class Valor extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      protected Valor(String name, boolean repeatable, boolean mandatory)
      {
        super(name,mandatory,repeatable);
        ExchangeVariable arrsimpleDefinitions[]={
          new ExchangeVariable_Long("id_plan_inspec_detalle",""),
          new ExchangeVariable_Long("optimist_lock","",true)
        };
        nInitialSimpleDefinition=appendSimpleDefinitions(arrsimpleDefinitions);
      }
      public Valor()
      {
        // Unlike its siblings, which pass false twice, Valor passes true in the last flag
        // position. Valor is also the element type that Detalle adds and removes.
        this("Valor",false,true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdPlanInspecDetalle(Long value) throws InvalidResult
      {
        // Position 0 is id_plan_inspec_detalle; optimist_lock sits at +1 and is set by the next
        // method.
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
  }
}
