/*
 * Defines the shape of a result message as nested exchange structures: a detalle root holding a
 * DataGeneral block, which in turn collects row entries of 22 string fields each. A caller creates
 * Row objects, fills them through their setters, and appends them with DataGeneral.addRow. It then
 * places the DataGeneral into the root with setDataGeneral. Every setter and structure operation
 * finds its slot by adding a fixed offset to a base index recorded at construction, so the order
 * of each field or definition array is what binds an accessor to its entry.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDetalleResult extends Result, IValidable
{
  /**
   * Takes the DataGeneral block to place in the result and may throw InvalidResult; __Detalle__
   * below carries a method with this same signature.
   */
  public void setDataGeneral(DataGeneral datageneral)
    throws InvalidResult;

  static public class DataGeneral extends ExchangeStructure
  {
    /**
     * One entry of the DataGeneral block. It is created on its own, filled through its setters,
     * and then handed to DataGeneral.addRow.
     */
    static public class Row extends ExchangeStructure
    {
      /**
       * Base index returned by appendFields for this row's fields. Setter k touches
       * fields[nInitialField+k], so setClassElement uses the base itself and setTypeElement uses
       * base+21.
       */
      private int nInitialField;

      /**
       * Builds the field list only. The super call receives mandatory before repeatable, the
       * reverse of this constructor's own parameter order. No arranger is installed here, so a
       * subclass entering through this constructor gets none from this class.
       */
      protected Row(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);

        // Position in this array fixes each field's offset from nInitialField, and every setter
        // below hard-codes that offset. Inserting, removing or reordering an entry shifts the
        // mapping and makes the setters write the wrong field. Each field starts as an empty
        // string.
        ExchangeVariable[] arrayFields =
        {
          new ExchangeVariable_String("class_element", ""),
          new ExchangeVariable_String("cod_funtional", ""),
          new ExchangeVariable_String("cod_inventory", ""),
          new ExchangeVariable_String("funtional_parent", ""),
          new ExchangeVariable_String("id_company", ""),
          new ExchangeVariable_String("id_funtional", ""),
          new ExchangeVariable_String("id_inventory", ""),
          new ExchangeVariable_String("item", ""),
          new ExchangeVariable_String("name_company", ""),
          new ExchangeVariable_String("name_funtional", ""),
          new ExchangeVariable_String("name_inventory", ""),
          new ExchangeVariable_String("num_level", ""),
          new ExchangeVariable_String("optimist_lock_element", ""),
          new ExchangeVariable_String("optimist_lock_invent", ""),
          new ExchangeVariable_String("state_active_funtional", ""),
          new ExchangeVariable_String("state_active_inventory", ""),
          new ExchangeVariable_String("state_available_funtional", ""),
          new ExchangeVariable_String("state_delete_funtional", ""),
          new ExchangeVariable_String("state_delete_inventory", ""),
          new ExchangeVariable_String("state_element", ""),
          new ExchangeVariable_String("state_raised_inventory", ""),
          new ExchangeVariable_String("type_element", "")
        };

        this.nInitialField = appendFields(arrayFields);
      }

      public Row()
      {
        // Passes repeatable false and mandatory true, which reach super as ("row", true, false).
        this("row", false, true);

        // Runs after the delegating constructor has appended all fields, so the arranger is given
        // this object with its field list already in place.
        this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Writes the value into the field at offset 0 (class_element), then calls updateField on
       * that same field. Both calls must use the same offset; every setter below repeats this
       * write-then-update pair with only the offset changed.
       */
      public void setClassElement(String strClassElement)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+0], strClassElement);
        updateField(this.fields[this.nInitialField+0]);
      }

      public void setCodFuntional(String strCodFuntional)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+1], strCodFuntional);
        updateField(this.fields[this.nInitialField+1]);
      }

      public void setCodInventory(String strCodInventory)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+2], strCodInventory);
        updateField(this.fields[this.nInitialField+2]);
      }

      public void setFuntionalParent(String strFuntionalParent)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+3], strFuntionalParent);
        updateField(this.fields[this.nInitialField+3]);
      }

      public void setIdCompany(String strIdCompany)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+4], strIdCompany);
        updateField(this.fields[this.nInitialField+4]);
      }

      public void setIdFuntional(String strIdFuntional)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+5], strIdFuntional);
        updateField(this.fields[this.nInitialField+5]);
      }

      public void setIdInventory(String strIdInventory)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+6], strIdInventory);
        updateField(this.fields[this.nInitialField+6]);
      }

      public void setItem(String strItem)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+7], strItem);
        updateField(this.fields[this.nInitialField+7]);
      }

      public void setNameCompany(String strNameCompany)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+8], strNameCompany);
        updateField(this.fields[this.nInitialField+8]);
      }

      public void setNameFuntional(String strNameFuntional)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+9], strNameFuntional);
        updateField(this.fields[this.nInitialField+9]);
      }

      public void setNameInventory(String strNameInventory)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+10], strNameInventory);
        updateField(this.fields[this.nInitialField+10]);
      }

      public void setNumLevel(String strNumLevel)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+11], strNumLevel);
        updateField(this.fields[this.nInitialField+11]);
      }

      public void setOptimistLockElement(String strOptimistLockElement)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+12], strOptimistLockElement);
        updateField(this.fields[this.nInitialField+12]);
      }

      public void setOptimistLockInvent(String strOptimistLockInvent)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+13], strOptimistLockInvent);
        updateField(this.fields[this.nInitialField+13]);
      }

      public void setStateActiveFuntional(String strStateActiveFuntional)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+14], strStateActiveFuntional);
        updateField(this.fields[this.nInitialField+14]);
      }

      public void setStateActiveInventory(String strStateActiveInventory)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+15], strStateActiveInventory);
        updateField(this.fields[this.nInitialField+15]);
      }

      public void setStateAvailableFuntional(String strStateAvailableFuntional)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+16], strStateAvailableFuntional);
        updateField(this.fields[this.nInitialField+16]);
      }

      public void setStateDeleteFuntional(String strStateDeleteFuntional)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+17], strStateDeleteFuntional);
        updateField(this.fields[this.nInitialField+17]);
      }

      public void setStateDeleteInventory(String strStateDeleteInventory)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+18], strStateDeleteInventory);
        updateField(this.fields[this.nInitialField+18]);
      }

      /**
       * Offset 19 is the twentieth array entry, state_element. If an entry were inserted before
       * it, fields[base+19] would become state_delete_inventory and this setter would write there
       * instead.
       */
      public void setStateElement(String strStateElement)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+19], strStateElement);
        updateField(this.fields[this.nInitialField+19]);
      }

      public void setStateRaisedInventory(String strStateRaisedInventory)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+20], strStateRaisedInventory);
        updateField(this.fields[this.nInitialField+20]);
      }

      /**
       * Offset 21 is the last of the 22 fields. A new field appended after type_element would
       * leave every existing offset unchanged.
       */
      public void setTypeElement(String strTypeElement)
        throws InvalidResult
      {
        writeFieldValueObj(this.fields[this.nInitialField+21], strTypeElement);
        updateField(this.fields[this.nInitialField+21]);
      }
    }

    /**
     * Base index returned by appendComplexDefinitions; the single Row definition sits at
     * nInitialComplexDefinition+0.
     */
    private int nInitialComplexDefinition;

    protected DataGeneral(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // This Row is registered as the definition of the nested row structure; the rows carried in
      // the result are added later, one by one, through addRow.
      ExchangeStructure[] arrayDefinitions =
      {
        new Row()
      };

      this.nInitialComplexDefinition = appendComplexDefinitions(arrayDefinitions);
    }

    public DataGeneral()
    {
      this("DataGeneral", false, false);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Adds the row as a new instance of the definition at offset 0, then calls
     * updateComplexStructure on that same definition. Each call adds one more instance, and this
     * method does no duplicate check.
     */
    public void addRow(Row row)
      throws InvalidResult
    {
      readFinalStructureForWrite(this.nInitialComplexDefinition+0).addInstance(row);

      updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
    }

    /**
     * Removes the instance at nIndex from the Row definition, then refreshes it the same way
     * addRow does. This method does not check nIndex against the number of rows.
     */
    public void removeRow(int nIndex)
      throws InvalidResult
    {
      readFinalStructureForWrite(this.nInitialComplexDefinition+0).removeInstance(nIndex);

      updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
    }
  }

  /**
   * Root of the result, named "detalle", whose only child definition is a DataGeneral block.
   */
  static public class __Detalle__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected __Detalle__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] arrayDefinitions =
      {
        new DataGeneral()
      };

      this.nInitialComplexDefinition = appendComplexDefinitions(arrayDefinitions);
    }

    public __Detalle__()
    {
      this("detalle", false, false);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Uses writeOnlyInstance on the definition at offset 0, unlike the addInstance that addRow
     * uses, and then refreshes the same definition.
     */
    public void setDataGeneral(DataGeneral datageneral)
      throws InvalidResult
    {
      readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(datageneral);

      updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
    }
  }
}
