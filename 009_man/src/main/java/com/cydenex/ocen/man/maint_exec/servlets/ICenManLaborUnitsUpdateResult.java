/*
 * Builds the result of a labor-units update as a tree of exchange structures. The top level holds
 * a UnitsList and a UnitDescription, and UnitDescription holds Nodo children. Each class registers
 * its definitions in its constructor and keeps the offset returned by appendSimpleDefinitions or
 * appendComplexDefinitions. Every setter indexes from that offset, writes the value, then calls
 * the matching update method. Callers fill the leaf objects through their setters and hand them to
 * a parent setter or to addNodo.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * These two setters have the same signatures as those of __CenManLaborUnitsUpdate__ below, which
 * stores the parts as its complex children +0 and +1.
 */
public interface ICenManLaborUnitsUpdateResult extends Result, IValidable {

  public void setUnitsList (UnitsList unitsList /*Unidades de labor modificadas*/) throws InvalidResult;
  public void setUnitDescription (UnitDescription unitDescription /*Unidades de labor actualizadas*/) throws InvalidResult;

   public static class UnitsList extends ExchangeStructure {

    /**
     * Offset where this class's two Long definitions start in simpleDefinitions: +0 is
     * id_labor_units_list and +1 is optimist_lock, matching the array order in the constructor.
     */
    private int nInitialSimpleDefinition;

    /**
     * Writes the value and calls updateSimpleStructure on the same definition, so both steps must
     * keep the same index.
     */
    public void setIdLaborUnitsList (Long id_labor_units_list) throws InvalidResult {
      writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 0], id_labor_units_list);
      updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
    }

    public void setOptimistLock (Long optimist_lock) throws InvalidResult {
      writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 1], optimist_lock);
      updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 1]);
    }

    protected UnitsList (String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags go to super as mandatory then repeatable, the reverse of this constructor's
      // parameter order.
      super (strName, bMandatory, bRepeatable);
      ExchangeVariable [] simpleDefinitions = {new ExchangeVariable_Long ("id_labor_units_list", "Id de Labor Unit", true),new ExchangeVariable_Long ("optimist_lock", "Optimist lock", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
  
    public UnitsList () {
      // The protected constructor sets no arranger; only this no-argument constructor installs a
      // StructureArrangerNudeImpl over the instance.
      this ("UnitsList", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }
  public static class UnitDescription extends ExchangeStructure {

    private int nInitialComplexDefinition;
    public static class Nodo extends ExchangeStructure {


      private int nInitialSimpleDefinition;

      public void setIdLaborUnitDescription (Long id_labor_unit_description) throws InvalidResult {
        writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 0], id_labor_unit_description);
        updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
      }

      public void setOptimistLock (Long optimist_lock) throws InvalidResult {
        writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 1], optimist_lock);
        updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 1]);
      }
      protected Nodo (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bMandatory, bRepeatable);
        ExchangeVariable [] simpleDefinitions = {new ExchangeVariable_Long ("id_labor_unit_description", "Id de la categor\u00eda de Labor Unit", true),new ExchangeVariable_Long ("optimist_lock", "Optimist lock", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
      }
  
      public Nodo () {
        // The second argument lands in bRepeatable and the third in bMandatory, so Nodo is built
        // with bRepeatable false and bMandatory true.
        this ("Nodo", false, true);
        writeArranger (new StructureArrangerNudeImpl (this));
      }

    }

    /**
     * Reaches the Nodo child through readFinalStructureForWrite, adds the instance, then calls
     * updateComplexStructure on that same definition.
     */
    public void addNodo (Nodo nodo /*Unidad de labor actualizada*/) throws InvalidResult {
      readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance (nodo);
      updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
    }

    /**
     * n selects which added instance to drop; the update call follows the removal, as in addNodo.
     */
    public void removeNodo (int n) throws InvalidResult {
      readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (n);
      updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
    }

    protected UnitDescription (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = {new Nodo ()};
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
  
    public UnitDescription () {
      this ("UnitDescription", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }

  /**
   * A class declared inside an interface is implicitly public and static. The order of its
   * constructor's array makes UnitsList child +0 and UnitDescription child +1.
   */
  class __CenManLaborUnitsUpdate__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    public void setUnitsList (UnitsList unitsList /*Unidades de labor modificadas*/) throws InvalidResult {
      // Uses writeOnlyInstance, where UnitDescription uses addInstance for its Nodo children.
      readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance (unitsList);
      updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
    }

    public void setUnitDescription (UnitDescription unitDescription /*Unidades de labor actualizadas*/) throws InvalidResult {
      readFinalStructureForWrite (nInitialComplexDefinition + 1).writeOnlyInstance (unitDescription);
      updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 1]);
    }

    protected __CenManLaborUnitsUpdate__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = {new UnitsList(),new UnitDescription()};
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
  
    public __CenManLaborUnitsUpdate__ () {
      this ("CenManLaborUnitsUpdate", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }
}
