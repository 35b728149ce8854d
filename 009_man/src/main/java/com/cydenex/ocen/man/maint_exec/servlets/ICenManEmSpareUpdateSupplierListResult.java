/*
 * Describes the shape of the reply to the supplier-list update and gives write access for filling
 * it in. The root structure has two children, Global and Proveedores, each set as a whole object.
 * Proveedores holds Proveedor entries that are added or removed one at a time, and each entry has
 * two Long fields. Every setter first writes its value, through readFinalStructureForWrite or
 * writeFieldValueObj, and then calls the matching update method on the same slot, found as a fixed
 * position plus the offset returned at construction.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmSpareUpdateSupplierListResult extends Result, IValidable 
{
  void setGlobal(Global global) throws InvalidResult;

  void setProveedores(Proveedores proveedores) throws InvalidResult;


  class __CenManEmSpareUpdateSupplierList__ extends ExchangeStructure 
  {
    /**
     * Offset from appendComplexDefinitions; setGlobal uses offset plus 0 and setProveedores uses
     * offset plus 1.
     */
    private int nInitialComplexDefinition;

    protected __CenManEmSpareUpdateSupplierList__(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
        bMandatory,
        bRepeatable);
      ExchangeStructure[] complexDefinitions = 
      {
        new Global(),
        new Proveedores()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManEmSpareUpdateSupplierList__()
    {
      this("CenManEmSpareUpdateSupplierList", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setGlobal(Global global) throws InvalidResult
    {
      // The write and the update both target offset plus 0, so both must change together if the
      // definition order changes.
      readFinalStructureForWrite(0 + this.nInitialComplexDefinition).writeOnlyInstance(global);
      updateComplexStructure(this.complexDefinitions[(0 + this.nInitialComplexDefinition)]);
    }

    public void setProveedores(Proveedores proveedores) throws InvalidResult
    {
      // Same two-step write as setGlobal, on slot offset plus 1.
      readFinalStructureForWrite(1 + this.nInitialComplexDefinition).writeOnlyInstance(proveedores);
      updateComplexStructure(this.complexDefinitions[(1 + this.nInitialComplexDefinition)]);
    }

  }

  class Global extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;

    protected Global(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
        bMandatory,
        bRepeatable);
      // Unlike the Global of the request, cod_rpto here is built without the extra true argument.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_rpto", "Código del repuesto")
    		  };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Global()
    {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setCodRpto(String cod_rpto) throws InvalidResult
    {
      // Stores the String in the cod_rpto definition, then calls updateSimpleStructure on that
      // same definition.
      writeFieldValueObj(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)], cod_rpto);
      updateSimpleStructure(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)]);
    }
  }

  class Proveedores extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected Proveedores(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
        bMandatory,
        bRepeatable);
      ExchangeStructure[] complexDefinitions = { new Proveedor() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Proveedores()
    {
      this("Proveedores", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void addProveedor(Proveedor proveedor) throws InvalidResult
    {
      // Appends one entry, so three calls add three Proveedor instances, in the order the calls
      // were made.
      readFinalStructureForWrite(0 + this.nInitialComplexDefinition).addInstance(proveedor);
      updateComplexStructure(this.complexDefinitions[(0 + this.nInitialComplexDefinition)]);
    }

    public void removeProveedor(int nIndex) throws InvalidResult
    {
      // Removes the entry at nIndex, counted in the order the entries were added, then updates the
      // same slot.
      readFinalStructureForWrite(0 + this.nInitialComplexDefinition).removeInstance(nIndex);
      updateComplexStructure(this.complexDefinitions[(0 + this.nInitialComplexDefinition)]);
    }

    public static class Proveedor extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;

      protected Proveedor(String strName,
        boolean bRepeatable,
        boolean bMandatory)
      {
        super(strName,
          bMandatory,
          bRepeatable);
        // Only two fields, both Long: id_rpto_proveedor at position 0 and optimist_lock at
        // position 1, matching the two setters below.
        ExchangeVariable[] simpleDefinitions =
        { 
          new ExchangeVariable_Long("id_rpto_proveedor", "Id de reparto del proveedor"),
        		
          new ExchangeVariable_Long("optimist_lock", "Optimist lock")
          
        };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Proveedor()
      {
        // As in the request, the third argument is true only for this element, which addProveedor
        // can add many times.
        this("Proveedor", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdRptoProveedor(Long id_rpto_proveedor) throws InvalidResult
      {
        writeFieldValueObj(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)], id_rpto_proveedor);
        updateSimpleStructure(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)]);
      }

      public void setOptimistLock(Long optimist_lock) throws InvalidResult
      {
        // Writes optimist_lock at offset plus 1, then updates that same definition.
        writeFieldValueObj(this.simpleDefinitions[(1 + this.nInitialSimpleDefinition)], optimist_lock);
        updateSimpleStructure(this.simpleDefinitions[(1 + this.nInitialSimpleDefinition)]);
      }
    }
  }
}
