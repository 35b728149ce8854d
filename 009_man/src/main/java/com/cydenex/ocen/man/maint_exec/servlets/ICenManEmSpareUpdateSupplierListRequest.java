/*
 * Describes the shape of a request that carries one spare-part code and a list of supplier
 * entries, and gives typed read access to the values parsed into it. The root structure registers
 * two child structures, Global and Proveedores, in that order. Proveedores registers one Proveedor
 * element with nine simple fields, which is read by index. Each getter finds its slot by adding a
 * fixed position to the offset that the append call returned in the constructor, so the order of
 * each definition array must match the positions used in the getters.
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

public interface ICenManEmSpareUpdateSupplierListRequest extends Request, IValidable 
{
  /**
   * Returns the single Global block, which the root structure reads from child position 0.
   */
  Global getGlobal() throws InvalidRequest;

  Proveedores getProveedores() throws InvalidRequest;


  class __CenManEmSpareUpdateSupplierList__ extends ExchangeStructure 
  {
    /**
     * Offset returned by appendComplexDefinitions; each getter adds its fixed position to it to
     * find that child's slot.
     */
    private int nInitialComplexDefinition;

    protected __CenManEmSpareUpdateSupplierList__(String strName,
      boolean bRepeatable,
      boolean bMandatory)
    {
      super(strName,
        bMandatory,
        bRepeatable);
      // The array order fixes the positions: Global is 0 and Proveedores is 1, as getGlobal and
      // getProveedores assume. Reordering here without changing those getters would make each
      // getter read the other child's slot.
      ExchangeStructure[] complexDefinitions = 
      {
        new Global(),
        new Proveedores()
      };
      // For example, if this call returned 2, Global would sit in slot 2 and Proveedores in slot
      // 3.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManEmSpareUpdateSupplierList__()
    {
      this("CenManEmSpareUpdateSupplierList", false, false);
      // Only the public constructor installs the arranger; the protected one only builds the
      // definitions.
      writeArranger(new StructureArrangerNudeImpl(this));
	}

    public Global getGlobal()
      throws InvalidRequest
    {
      // Reads instance 0 of the Global child slot.
      return (Global)((Global)readFinalStructureForRead(0 + this.nInitialComplexDefinition).readInstance(0));
    }

    public Proveedores getProveedores()
      throws InvalidRequest
    {
      return (Proveedores)((Proveedores)readFinalStructureForRead(1 + this.nInitialComplexDefinition).readInstance(0));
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
      // Global holds only cod_rpto, so getCodRpto reads position 0.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_rpto", "Código del repuesto", true)
		  };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Global()
    {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getCodRpto()
      throws InvalidRequest
    {
      // Looks up the cod_rpto definition at offset plus 0 and casts the stored value to String.
      return ((String)readFieldValue(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)], false));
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

    public int getProveedorCount()
      throws InvalidRequest
    {
      // Counts the Proveedor instances read into the single child slot; pair it with getProveedor
      // to walk indexes from 0 to the count minus 1.
      return readFinalStructureForRead(0 + this.nInitialComplexDefinition).readInstanceCount();
    }

    public Proveedor getProveedor(int nIndex)
      throws InvalidRequest
    {
      // nIndex selects one Proveedor instance, counted from 0 in the same slot that
      // getProveedorCount measures.
      return ((Proveedor)((Proveedor)readFinalStructureForRead(0 + this.nInitialComplexDefinition).readInstance(nIndex)));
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
        // Nine fields in fixed order, from id_proveedor at position 0 to proveedor_defecto at
        // position 8. Each getter below uses the same position; for example, getPlazoCompra reads
        // position 5 and casts it to Long.
        ExchangeVariable[] simpleDefinitions =
        { 
          new ExchangeVariable_String("id_proveedor", "Id del proveedor", true),
        		
          new ExchangeVariable_String("nombre_proveedor", "Nombre del proveedor"),
        		
          new ExchangeVariable_String("cod_rpto_proveedor", "Código de reparto del proveedor"),
        		
          new ExchangeVariable_String("des_rpto_proveedor", "Descripción de reparto del proveedor"),
        		
          new ExchangeVariable_String("cod_divisa", "Código de divisa"),
                new ExchangeVariable_Long("plazo_compra", "Plazo de compra"),
        		
          new ExchangeVariable_String("cod_un_medida", "Unidad medida"),
        		
          new ExchangeVariable_Long("optimist_lock", "Optimist lock"),
        		
          new ExchangeVariable_String("proveedor_defecto", "Proveedor por defecto S/N")
                };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	  }

      public Proveedor()
      {
        // Unlike the other structures in this file, the third argument here is true; this is the
        // element that Proveedores reads by index.
        this("Proveedor", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public String getIdProveedor()
        throws InvalidRequest
      {
        return ((String)readFieldValue(this.simpleDefinitions[(0 + this.nInitialSimpleDefinition)], false));
      }

      public String getNombreProveedor()
        throws InvalidRequest
      {
        return ((String)readFieldValue(this.simpleDefinitions[(1 + this.nInitialSimpleDefinition)], false));
      }

      public String getCodRptoProveedor()
        throws InvalidRequest
      {
        return ((String)readFieldValue(this.simpleDefinitions[(2 + this.nInitialSimpleDefinition)], false));
      }

      public String getDesRptoProveedor()
        throws InvalidRequest
      {
        return ((String)readFieldValue(this.simpleDefinitions[(3 + this.nInitialSimpleDefinition)], false));
      }

      public String getCodDivisa()
        throws InvalidRequest
      {
        return ((String)readFieldValue(this.simpleDefinitions[(4 + this.nInitialSimpleDefinition)], false));
      }

      public Long getPlazoCompra()
        throws InvalidRequest
      {
        return ((Long)readFieldValue(this.simpleDefinitions[(5 + this.nInitialSimpleDefinition)], false));
      }

      public String getCodUnMedida()
        throws InvalidRequest
      {
        return ((String)readFieldValue(this.simpleDefinitions[(6 + this.nInitialSimpleDefinition)], false));
      }

      /**
       * optimist_lock at position 7 is read as a Long, like plazo_compra at position 5; the other
       * seven fields are Strings.
       */
      public Long getOptimistLock()
        throws InvalidRequest
      {
        return ((Long)readFieldValue(this.simpleDefinitions[(7 + this.nInitialSimpleDefinition)], false));
      }

      public String getProveedorDefecto()
        throws InvalidRequest
      {
        return ((String)readFieldValue(this.simpleDefinitions[(8 + this.nInitialSimpleDefinition)], false));
      }
    }
  }
}
