/*
 * Describes the reply to a store-group delete: a root structure with one GrupoAlmacen child that
 * holds the deleted group's Long id. Filling it takes two steps: call setIdGrupoAlmacen on a
 * GrupoAlmacen, then pass that object to setGrupoAlmacen on the root. Each setter writes its value
 * and then updates the same slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmStoreGroupDeleteResult extends Result, IValidable 
{
  void setGrupoAlmacen(GrupoAlmacen grupoAlmacen) throws InvalidResult;


  class __CenManEmStoreGroupDelete__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;

    protected __CenManEmStoreGroupDelete__(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
        bMandatory,
        bRepeatable);
      // This is the only child, in slot offset plus 0, which is the slot setGrupoAlmacen targets.
      ExchangeStructure[] complexDefinitions = 
      {
        new GrupoAlmacen()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManEmStoreGroupDelete__()
    {
      this("CenManEmStoreGroupDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setGrupoAlmacen(GrupoAlmacen grupoAlmacen) throws InvalidResult
    {
      // writeOnlyInstance stores this one instance in the child slot, and updateComplexStructure
      // then updates that same slot.
      readFinalStructureForWrite(0 + this.nInitialComplexDefinition).writeOnlyInstance(grupoAlmacen);
      updateComplexStructure(this.complexDefinitions[(0 + this.nInitialComplexDefinition)]);
    }

  }

  class GrupoAlmacen extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;

    protected GrupoAlmacen(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
        bMandatory,
        bRepeatable);
      // One Long field, id_grupo_almacen, built with the extra true argument and written at
      // position 0.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_grupo_almacen", "Id del grupo de almacenes eliminado", true)
      	};
        
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      	
    }

    public GrupoAlmacen()
    {
      this("GrupoAlmacen", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdGrupoAlmacen(Long id_grupo_almacen) throws InvalidResult
    {
      // Stores the id, then updates the same definition; a null Long is passed to
      // writeFieldValueObj as it is.
      writeFieldValueObj(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)], id_grupo_almacen);
      updateSimpleStructure(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)]);
    }

  }
}
