/*
 * Describes the shape of a maintenance request and reads its values. A top-level structure holds
 * one code block, with a record id and an optimist value, followed by a list of register groups.
 * Each group has an action and a list of column, value and data-type entries. Each nested class
 * registers its child structures or string fields with the superclass in its constructor. The int
 * returned by that registration is the base index its getters add fixed offsets to. The
 * interface's getters expose the top-level children to implementations that fill them from a
 * request document.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public interface IMaintenanceRequest extends isf.servlets.Request, isf.servlets.IValidable {

  Code getCode() throws isf.servlets.InvalidRequest;

  int getRegListCount() throws isf.servlets.InvalidRequest;
  RegList getRegList(int zeroBasedIndex) throws isf.servlets.InvalidRequest;

  public static class __Maintenance__ extends isf.servlets.ExchangeStructure {

    /**
     * Base index returned by appendComplexDefinitions. Code sits at this index plus 0 and RegList
     * at plus 1, so the array order in the constructor must match the offsets the getters use.
     */
    private int nInitialComplexDefinition;

    protected __Maintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
          isf.servlets.ExchangeStructure[] complexDefinitions = {
            new Code(),
            new RegList(),
          };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __Maintenance__() {
      this("maintenance", false, false);
      // The public constructor installs a nude arranger by default. MaintenanceRequestDOMImpl
      // replaces it with a DOM arranger on the top-level instance it builds.
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public Code getCode() throws isf.servlets.InvalidRequest {
      // Only the first Code instance is read; any further instances are not reachable through this
      // getter.
      return (Code)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public int getRegListCount() throws isf.servlets.InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
    }
    public RegList getRegList(int zeroBasedIndex) throws isf.servlets.InvalidRequest {
      // zeroBasedIndex is meant to lie below getRegListCount(); with two lists, for example, the
      // indexes are 0 and 1.
      return (RegList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(zeroBasedIndex);
    }
  }


  public static class Code extends isf.servlets.ExchangeStructure {

    private int nInitialField;

    protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
          // This local array shadows the inherited fields member. The getters index the inherited
          // one, where appendFields placed these entries starting at nInitialField.
          isf.servlets.ExchangeVariable[] fields = {
            new isf.servlets.ExchangeVariable_String("idtab", "id del registro"),
            new isf.servlets.ExchangeVariable_String("optimist", "optimist del registro"),
          };
      nInitialField = appendFields(fields);
    }

    public Code() {
      this("code", false, false);
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public String getIdtab() throws isf.servlets.InvalidRequest {
      // Offset 0 is idtab and offset 1 is optimist, matching the order in which the constructor
      // appended them.
      return (String)readFieldValue(fields[nInitialField + 0], false);
    }

    public String getOptimist() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(fields[nInitialField + 1], false);
    }

  }


  public static class RegList extends isf.servlets.ExchangeStructure {

    private int nInitialField;

    private int nInitialComplexDefinition;

    protected RegList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
          isf.servlets.ExchangeVariable[] fields = {
            new isf.servlets.ExchangeVariable_String("action", "I:insertar E:eliminar M:modificar"),
          };
      // RegList appends its action field and its nested Register definition separately, so it
      // keeps one base index for fields and another for child structures.
      nInitialField = appendFields(fields);
          isf.servlets.ExchangeStructure[] complexDefinitions = {
            new Register(),
          };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RegList() {
      this("regList", false, true);
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public String getAction() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(fields[nInitialField + 0], false);
    }

    public int getRegisterCount() throws isf.servlets.InvalidRequest {
      // Counts the Register instances under this list entry, so callers can loop getRegister from
      // 0 to count minus 1.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Register getRegister(int zeroBasedIndex) throws isf.servlets.InvalidRequest {
      return (Register)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(zeroBasedIndex);
    }

    public static class Register extends isf.servlets.ExchangeStructure {

      private int nInitialField;

      protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
            isf.servlets.ExchangeVariable[] fields = {
              new isf.servlets.ExchangeVariable_String("column", "nombre de la columna"),
              new isf.servlets.ExchangeVariable_String("value", "valor de la columna"),
              new isf.servlets.ExchangeVariable_String("tipo_dato", "tipo que introduciremos en el campo"),
            };
        nInitialField = appendFields(fields);
      }

      public Register() {
        this("register", false, true);
        this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public String getColumn() throws isf.servlets.InvalidRequest {
        // Offsets 0, 1 and 2 map to column, value and tipo_dato, in the order the constructor
        // appended them.
        return (String)readFieldValue(fields[nInitialField + 0], false);
      }

      public String getValue() throws isf.servlets.InvalidRequest {
        return (String)readFieldValue(fields[nInitialField + 1], false);
      }

      public String getTipoDato() throws isf.servlets.InvalidRequest {
        return (String)readFieldValue(fields[nInitialField + 2], false);
      }

    }

  }

}
