/*
 * Describes an inventory request: an inventory root with a DataGeneral block of 31 string fields
 * and a DataTechnical part read by count and index. A handler fetches DataGeneral once and reads
 * its values one getter at a time. It walks the technical entries with getDataTechnicalCount and
 * getDataTechnical(i) for i from 0 to count minus 1. Each getter maps to fields[nInitialField+k],
 * k being the field's position in its constructor array. Each child structure sits at
 * nInitialComplexDefinition plus its position in the root's definition array.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IInventoryRequest extends Request, IValidable
{
  public DataGeneral getDataGeneral()
    throws InvalidRequest;

  /**
   * Loop bound for getDataTechnical; both methods read the same child definition.
   */
  public int getDataTechnicalCount()
    throws InvalidRequest;

  public DataTechnical getDataTechnical(int nIndex)
    throws InvalidRequest;

  /**
   * Request block of 31 string fields. Its field order differs from IDetalleResult.DataGeneral:
   * class_element is offset 16 here but offset 0 there, so offsets cannot be copied between the
   * two.
   */
  static public class DataGeneral extends ExchangeStructure
  {
    private int nInitialField;

    protected DataGeneral(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // Order here fixes each getter's offset. getTypeInfoRetornada reads offset 30, the last of
      // 31 entries, and inserting a field anywhere before it would shift every later getter by
      // one.
      ExchangeVariable[] arrayFields =
      {
        new ExchangeVariable_String("type_element", ""),
        new ExchangeVariable_String("cod_funtional", ""),
        new ExchangeVariable_String("funtional_parent", ""),
        new ExchangeVariable_String("sequential_company", ""),
        new ExchangeVariable_String("name_funtional", ""),
        new ExchangeVariable_String("cod_element_type", ""),
        new ExchangeVariable_String("num_level", ""),
        new ExchangeVariable_String("cod_inventory", ""),
        new ExchangeVariable_String("name_inventory", ""),
        new ExchangeVariable_String("item", ""),
        new ExchangeVariable_String("item_f", ""),
        new ExchangeVariable_String("sequential_inventory", ""),
        new ExchangeVariable_String("maker", ""),
        new ExchangeVariable_String("mark", ""),
        new ExchangeVariable_String("model", ""),
        new ExchangeVariable_String("num_serial", ""),
        new ExchangeVariable_String("class_element", ""),
        new ExchangeVariable_String("cod_bar", ""),
        new ExchangeVariable_String("situation", ""),
        new ExchangeVariable_String("observations", ""),
        new ExchangeVariable_String("cod_special_location", ""),
        new ExchangeVariable_String("sequential_elements", ""),
        new ExchangeVariable_String("functional_st", ""),
        new ExchangeVariable_String("inventory_st", ""),
        new ExchangeVariable_String("active_st", ""),
        new ExchangeVariable_String("deleted_st", ""),
        new ExchangeVariable_String("element_table", ""),
        new ExchangeVariable_String("indentif_type", ""),
        new ExchangeVariable_String("indentif", ""),
        new ExchangeVariable_String("company", ""),
        new ExchangeVariable_String("type_info_retornada", "")
      };

      this.nInitialField = appendFields(arrayFields);
    }

    public DataGeneral()
    {
      this("DataGeneral", false, false);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * The result is cast to String, matching the ExchangeVariable_String fields declared above;
     * every getter in these structures passes false as the second argument.
     */
    public String getTypeElement()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+0], false);
    }

    public String getCodFuntional()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+1], false);
    }

    public String getFuntionalParent()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+2], false);
    }

    public String getSequentialCompany()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+3], false);
    }

    public String getNameFuntional()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+4], false);
    }

    public String getCodElementType()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+5], false);
    }

    public String getNumLevel()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+6], false);
    }

    public String getCodInventory()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+7], false);
    }

    public String getNameInventory()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+8], false);
    }

    public String getItem()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+9], false);
    }

    public String getItemF()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+10], false);
    }

    public String getSequentialInventory()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+11], false);
    }

    public String getMaker()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+12], false);
    }

    public String getMark()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+13], false);
    }

    public String getModel()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+14], false);
    }

    public String getNumSerial()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+15], false);
    }

    public String getClassElement()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+16], false);
    }

    public String getCodBar()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+17], false);
    }

    public String getSituation()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+18], false);
    }

    public String getObservations()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+19], false);
    }

    public String getCodSpecialLocation()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+20], false);
    }

    public String getSequentialElements()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+21], false);
    }

    public String getFunctionalSt()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+22], false);
    }

    public String getInventorySt()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+23], false);
    }

    public String getActiveSt()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+24], false);
    }

    public String getDeletedSt()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+25], false);
    }

    public String getElementTable()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+26], false);
    }

    public String getIndentifType()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+27], false);
    }

    public String getIndentif()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+28], false);
    }

    /**
     * company is offset 29 here, whereas both request Datos structures put company at offset 0.
     */
    public String getCompany()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+29], false);
    }

    public String getTypeInfoRetornada()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+30], false);
    }
  }
  /**
   * Technical entry with five string fields. Unlike DataGeneral, the root reads it through a count
   * and an index.
   */
  static public class DataTechnical extends ExchangeStructure
  {
    private int nInitialField;

    protected DataTechnical(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // Offsets 0 to 4 follow this order: id_rest, characterist_name, characterist_value,
      // value_from, value_to.
      ExchangeVariable[] arrayFields =
      {
        new ExchangeVariable_String("id_rest", ""),
        new ExchangeVariable_String("characterist_name", ""),
        new ExchangeVariable_String("characterist_value", ""),
        new ExchangeVariable_String("value_from", ""),
        new ExchangeVariable_String("value_to", "")
      };

      this.nInitialField = appendFields(arrayFields);
    }

    public DataTechnical()
    {
      // Passes repeatable false and mandatory true, reaching super as ("DataTechnical", true,
      // false), the same flags Row uses in the result interface.
      this("DataTechnical", false, true);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getIdRest()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+0], false);
    }

    public String getCharacteristName()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+1], false);
    }

    public String getCharacteristValue()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+2], false);
    }

    public String getValueFrom()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+3], false);
    }

    public String getValueTo()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.fields[this.nInitialField+4], false);
    }
  }

  /**
   * Root named inventory with two child definitions: DataGeneral at offset 0 and DataTechnical at
   * offset 1.
   */
  static public class __Inventory__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected __Inventory__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // Order of this array sets the child offsets used by the three readers below. Swapping the
      // entries would send each reader to the other child's definition.
      ExchangeStructure[] arrayDefinitions =
      {
        new DataGeneral(),
        new DataTechnical()
      };

      this.nInitialComplexDefinition = appendComplexDefinitions(arrayDefinitions);
    }

    public __Inventory__()
    {
      this("inventory", false, false);

      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public DataGeneral getDataGeneral()
      throws InvalidRequest
    {
      // Reads instance 0 of the child at offset 0 and casts it to DataGeneral.
      return (DataGeneral)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }

    public int getDataTechnicalCount()
      throws InvalidRequest
    {
      // Uses the same offset 1 as getDataTechnical, so the count and the indexed reads refer to
      // the same child.
      return readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstanceCount();
    }

    public DataTechnical getDataTechnical(int nIndex)
      throws InvalidRequest
    {
      // nIndex goes to readInstance without a check here; with a count of 3, the loop asks for
      // indices 0, 1 and 2.
      return (DataTechnical)readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(nIndex);
    }
  }
}
