/*
 * Describes a request to delete a store group, read through a root structure that holds one header
 * block. The header carries two Long values, the group id and an optimistic-lock value, at
 * positions 0 and 1 after the offset returned in its constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmStoreGroupDeleteRequest extends Request, IValidable 
{
  Header getHeader() throws InvalidRequest;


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
      // There is a single child, so getHeader reads slot offset plus 0.
      ExchangeStructure[] complexDefinitions = { new Header() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManEmStoreGroupDelete__()
    {
      this("CenManEmStoreGroupDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Header getHeader()
      throws InvalidRequest
    {
      return (Header)((Header)readFinalStructureForRead(0 + this.nInitialComplexDefinition).readInstance(0));
    }

  }

  class Header extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;

    protected Header(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
        bMandatory,
        bRepeatable);
      // Both fields are built with the extra true argument; getIdGrupoAlmacen reads position 0 and
      // getOptimistLock reads position 1.
      ExchangeVariable[] simpleDefinitions = 
        {
    		new ExchangeVariable_Long("id_grupo_almacen", "Id del grupo de almacen a eliminar", true),
            new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
      	};
        
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      	
    }

    public Header()
    {
      // The name passed to the superclass is lowercase "header", not the class name Header.
      this("header", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Long getIdGrupoAlmacen()
      throws InvalidRequest
    {
      return ((Long)readFieldValue(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)], false));
    }

    /**
     * Returns the lock value as it was sent; nothing here compares it with stored data.
     */
    public Long getOptimistLock()
      throws InvalidRequest
    {
      return ((Long)readFieldValue(this.simpleDefinitions[(1 + this.nInitialSimpleDefinition)], false));
    }

        
  }
}
