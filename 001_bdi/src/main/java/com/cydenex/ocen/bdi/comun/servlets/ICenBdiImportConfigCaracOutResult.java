/*
 * Builds the result of a configuration import: a repeatable list_valores block whose entries each
 * carry a numeric result code and a description. Callers create ListValores instances, fill them
 * through the setters and pass them to addListValores on the root. The root appends each instance
 * to the registered list and then refreshes the complex structure. removeListValores follows the
 * same write-then-update order for a given index. All indexes are the base returned at
 * registration plus a fixed offset.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiImportConfigCaracOutResult extends Result, IValidable
{

  public void addListValores(ListValores myListValores) throws InvalidResult;
  public void removeListValores(int i) throws InvalidResult;

  static class __CenBdiImportConfigCaracOut__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;

    /**
     * This field is static, so every instance shares one session value and writeSession changes it
     * for all of them.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };

    protected __CenBdiImportConfigCaracOut__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);

      ExchangeStructure complexDefinitions[] =
      {
        new ListValores(),
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiImportConfigCaracOut__()
    {
      this("CenBdiImportConfigCaracOut", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session)
    {
      SESSION = session;
    }

    Session readSession()
    {
      return SESSION;
    }

    public void addListValores(ListValores myListValores) throws InvalidResult
    {
      // The instance is added first and updateComplexStructure runs afterwards on the same
      // definition, so the refresh already includes the new entry.
      this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myListValores);
      this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }

    public void removeListValores(int i) throws InvalidResult
    {
      // Removal uses the same definition index as addListValores, so i refers to the position of
      // an instance within this one list.
      this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(i);
      this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }
  }

  static class ListValores extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected ListValores(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // The setters depend on this order: id_result at offset 0 and des_result at offset 1.
      ExchangeVariable simpleDefinitions[] =
      {
        new ExchangeVariable_Long("id_result", "Resultado importación en bbdd 1 OK, 0 NOK",true),
        new ExchangeVariable_String("des_result", "Descripción del resultado",true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public ListValores()
    {
      this("list_valores", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public void setIdResult(long myIdResult) throws InvalidResult
    {
      // The long is boxed into a Long to match the ExchangeVariable_Long definition, and
      // updateSimpleStructure is called after the write on the same definition.
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], new Long(myIdResult));
      updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }
   public void setDesResult(String myDesResult) throws InvalidResult
    {
      // The description is stored as given, including null, and then the same update step as
      // setIdResult runs on offset 1.
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesResult);
      updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
    }
  }
}
