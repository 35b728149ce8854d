/*
 * Describes a table-selection request: a top-level structure holding a single code block with two
 * string fields, the select text and the module that owns the table. The constructors register
 * child structures and fields with the superclass and keep the returned base index. The getters
 * add fixed offsets to that index.
 */
package com.cydenex.ocen.bdi.adm.servlets;

public interface ISelecTableRequest extends isf.servlets.Request, isf.servlets.IValidable {

  Code getCode() throws isf.servlets.InvalidRequest;

  public static class __SelecTable__ extends isf.servlets.ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __SelecTable__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
          isf.servlets.ExchangeStructure[] complexDefinitions = {
            new Code(),
          };
      // Code is the only child, so getCode reads base index plus 0, and only its first instance.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __SelecTable__() {
      this("selecTable", false, false);
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public Code getCode() throws isf.servlets.InvalidRequest {
      return (Code)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }


  public static class Code extends isf.servlets.ExchangeStructure {

    private int nInitialField;

    protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
          isf.servlets.ExchangeVariable[] fields = {
            new isf.servlets.ExchangeVariable_String("select", "select que pasaremos al query system"),
            new isf.servlets.ExchangeVariable_String("module", "modulo propietario de la tabla"),
          };
      // The getters read select at base plus 0 and module at base plus 1, following the order
      // appended here.
      nInitialField = appendFields(fields);
    }

    public Code() {
      this("code", false, false);
      this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public String getSelect() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(fields[nInitialField + 0], false);
    }

    public String getModule() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(fields[nInitialField + 1], false);
    }

  }

}
