/*
 * Declares the shape of a request message read by the framework: a root structure named
 * cenman_personalDelete holding one CenmanPersonal child, which carries two Long fields,
 * id_personal and optimist_lock. Each getter reads its value by position, adding a fixed offset to
 * the index returned when its definitions were appended, so the array order decides which getter
 * returns which field.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenmanPersonalDeleteRequest extends isf.servlets.Request
  , isf.servlets.IValidable
{
  CenmanPersonal getCenmanPersonal() throws isf.servlets.InvalidRequest;

  static class CenmanPersonal extends isf.servlets.ExchangeStructure
  {
    /**
     * Start index of this structure's two field definitions in the inherited simpleDefinitions
     * array; the getters add 0 or 1 to it.
     */
    private int nInitialSimpleDefinition;

    protected CenmanPersonal(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // Array position is the contract: id_personal sits at offset 0 and optimist_lock at offset
      // 1, matching the two getters below.
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{ new isf.servlets.ExchangeVariable_Long("id_personal", "ID_PERSONAL", true)
        , new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true) };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CenmanPersonal()
    {
      this("cenman_personal", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public Long getIdPersonal() throws isf.servlets.InvalidRequest
    {
      // Offset 0 is id_personal; the Long cast matches its ExchangeVariable_Long declaration.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock() throws isf.servlets.InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
  }

  static class __CenmanPersonalDelete__ extends isf.servlets.ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected __CenmanPersonalDelete__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{ new CenmanPersonal() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenmanPersonalDelete__()
    {
      this("cenman_personalDelete", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public CenmanPersonal getCenmanPersonal() throws isf.servlets.InvalidRequest
    {
      // Offset 0 selects the CenmanPersonal definition appended in the constructor, and
      // readInstance(0) takes its first instance.
      return (CenmanPersonal)((CenmanPersonal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }
  }

}
