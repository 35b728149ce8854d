/*
 * Defines the result returned after a delete. The root CenBdiAssocPeriodsDelete structure has one
 * Global child, which carries only id_associate as a Long. The caller sets the identifier on a
 * Global and passes it to setGlobal, which writes it as the root's only child instance and
 * refreshes that child's definition.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;

@SuppressWarnings("all")
public interface ICenBdiAssocPeriodsDeleteResult
  extends isf.servlets.Result, isf.servlets.IValidable
{
  void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsDeleteResult.Global structure) throws InvalidResult;
  public static class Global extends isf.servlets.ExchangeStructure3 
  {
    /**
     * Start of this structure's variables in simpleDefinitions; id_associate sits at offset 0 and
     * is the only entry.
     */
    private int nInitialSimpleDefinition;
    protected Global(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, repeatable, mandatory);
       isf.servlets.ExchangeVariable aSimpleVariables[] = new	isf.servlets.ExchangeVariable[] {	
             new isf.servlets.ExchangeVariable_Long("id_associate", "Identificador de la asociación.", true),
       };
      this.nInitialSimpleDefinition =  appendSimpleDefinitions(aSimpleVariables);
    } 
    public Global()
    {
      this("global", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
    } 
    public void setIdAssociate(Long id_associate)		// id_associate
      throws InvalidResult 
    {
      // Writes first, then calls updateSimpleStructure on the same definition, the same pairing
      // that every setter in these result classes uses.
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_associate);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }
  }
  public static class __CenBdiAssocPeriodsDelete__ extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialComplexDefinition;
    protected __CenBdiAssocPeriodsDelete__(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, repeatable, mandatory);
       isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
             new com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsDeleteResult.Global(),
       };
      this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
    } 
    public __CenBdiAssocPeriodsDelete__()
    {
      this("CenBdiAssocPeriodsDelete", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
    } 
    public void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsDeleteResult.Global structure)		// Global
      throws InvalidResult 
    {
      // Offset 0 is the only registered child, the Global created in the constructor.
      // writeOnlyInstance places the given structure there, and updateComplexStructure then runs
      // on that same definition.
      readFinalStructureForWrite(	this.nInitialComplexDefinition + 0).writeOnlyInstance(structure);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }
  }
}
