/*
 * Describes the layout of the outgoing result for the same update and gives typed, write-only
 * access to it. The root registers DatosGenerales and Detalle as children and stores one instance
 * of each through its two setters. Detalle collects Valor entries through addValor and
 * removeValor. Every setter writes into the slot at the saved start index plus a fixed offset and
 * then calls an update method on that same definition, and each setter in this file keeps that
 * write-then-update order.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdatePlanInspecDetResult extends Result, IValidable {
  void setDatosGenerales(DatosGenerales datosgenerales) throws InvalidResult;
  void setDetalle(Detalle detalle) throws InvalidResult;
  static class __CenManUpdatePlanInspecDet__ extends ExchangeStructure {
    protected __CenManUpdatePlanInspecDet__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Uses the same child order as the request root, with DatosGenerales at offset 0 and Detalle
      // at offset 1; the two setters depend on that order.
      ExchangeStructure[] complexDefinitions = {new DatosGenerales(), new Detalle()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenManUpdatePlanInspecDet__() {
      this("CenManUpdatePlanInspecDet", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setDatosGenerales(DatosGenerales datosgenerales) throws InvalidResult {
      // Writes datosgenerales as the only instance of the child at offset 0, then passes the
      // matching entry of the inherited complexDefinitions array to updateComplexStructure.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(datosgenerales);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    public void setDetalle(Detalle detalle) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(detalle);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
    }
    private int nInitialComplexDefinition;
  }
  static class DatosGenerales extends ExchangeStructure {
    protected DatosGenerales(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Holds only two fields, id_plan_inspecciones at the start index and optimist_lock at start
      // plus 1, where the request's DatosGenerales also reads versionar.
      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_plan_inspecciones", "", true), new ExchangeVariable_Long("optimist_lock", "", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public DatosGenerales() {
      this("DatosGenerales", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setIdPlanInspecciones(Long id_plan_inspecciones) throws InvalidResult {
      // Stores the Long as given, then calls updateSimpleStructure on the same definition; every
      // simple setter here uses this two-step pair.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_plan_inspecciones);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
    private int nInitialSimpleDefinition;
  }
  static class Detalle extends ExchangeStructure {
    protected Detalle(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new Valor()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public Detalle() {
      this("Detalle", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void addValor(Valor valor) throws InvalidResult {
      // Appends valor as a further instance of the Valor child, whereas the root setters write a
      // single instance through writeOnlyInstance.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(valor);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    public void removeValor(int instancePosition) throws InvalidResult {
      // Takes a position in the child's instance list rather than a Valor, so the caller must know
      // where the entry was added.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instancePosition);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    private int nInitialComplexDefinition;
    public static class Valor extends ExchangeStructure {
      protected Valor(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Each result Valor carries only id_plan_inspec_detalle at offset 0 and optimist_lock at
        // offset 1, while the request's Valor has seven fields.
        ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_plan_inspec_detalle", ""), new ExchangeVariable_Long("optimist_lock", "", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public Valor() {
        // Uses the same flag pair as the request's Valor, false then true.
        this("Valor", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      public void setIdPlanInspecDetalle(Long id_plan_inspec_detalle) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_plan_inspec_detalle);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
      public void setOptimistLock(Long optimist_lock) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
      private int nInitialSimpleDefinition;
    }
  }
}
