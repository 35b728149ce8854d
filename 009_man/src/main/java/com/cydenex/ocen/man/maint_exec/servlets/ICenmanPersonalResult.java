/*
 * Declares the shape of a result message carrying one Long, id_personal, inside a CenmanPersonal
 * block that sits in a root also named cenman_personal. A caller fills a CenmanPersonal with
 * setIdPersonal and passes it to the root's setCenmanPersonal; each setter writes its value and
 * then calls an update method on the definition it changed.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenmanPersonalResult extends isf.servlets.Result
  , isf.servlets.IValidable
{
  void setCenmanPersonal(CenmanPersonal cenmanPersonal) throws isf.servlets.InvalidResult;

  static class CenmanPersonal extends isf.servlets.ExchangeStructure
  {
    /**
     * Start index of the single id_personal definition in the inherited simpleDefinitions array.
     */
    private int nInitialSimpleDefinition;

    protected CenmanPersonal(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{ new isf.servlets.ExchangeVariable_Long("id_personal", "ID_PERSONAL", true) };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CenmanPersonal()
    {
      this("cenman_personal", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setIdPersonal(Long id_personal) throws isf.servlets.InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_personal);
      // The value is written first and updateSimpleStructure is then called on the same
      // definition; the root's setter keeps the same write-then-update order.
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }

  static class __CenmanPersonal__ extends isf.servlets.ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected __CenmanPersonal__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{ new CenmanPersonal() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenmanPersonal__()
    {
      this("cenman_personal", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setCenmanPersonal(CenmanPersonal cenmanPersonal) throws isf.servlets.InvalidResult
    {
      // writeOnlyInstance sets the child at offset 0, the CenmanPersonal definition appended in
      // the constructor.
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(cenmanPersonal);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

}
