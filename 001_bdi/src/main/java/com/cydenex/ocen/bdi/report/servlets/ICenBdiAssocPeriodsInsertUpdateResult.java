/*
 * Defines the result returned after an insert or update. The root CenBdiAssocPeriodsInsertUpdate
 * holds one Global with a single Long variable, id_associate. The caller sets id_associate on a
 * Global and passes it to setGlobal, which writes it as the root's only child. These structures
 * extend ExchangeStructure and install StructureArrangerNudeImpl, while the matching request
 * classes use ExchangeStructure3 and StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;

@SuppressWarnings("all")
public interface ICenBdiAssocPeriodsInsertUpdateResult
  extends isf.servlets.Result, isf.servlets.IValidable
{
  void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsInsertUpdateResult.Global structure) throws InvalidResult;
  public static class Global extends isf.servlets.ExchangeStructure 
  {
    /**
     * Start of Global's variables; id_associate sits at offset 0 and is the only entry.
     */
    private int nInitialSimpleDefinition;
    protected Global(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, mandatory, repeatable);
       isf.servlets.ExchangeVariable aSimpleVariables[] = new	isf.servlets.ExchangeVariable[] {	
             new isf.servlets.ExchangeVariable_Long("id_associate", "Identificador de la asociación.", true),
       };
      this.nInitialSimpleDefinition =  appendSimpleDefinitions(aSimpleVariables);
    } 
    public Global()
    {
      this("global", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl(this));
    } 
    public void setIdAssociate(Long id_associate)		// id_associate
      throws InvalidResult 
    {
      // Writes the value, then calls updateSimpleStructure on the same definition.
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_associate);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }
  }
  public static class __CenBdiAssocPeriodsInsertUpdate__ extends isf.servlets.ExchangeStructure 
  {
    /**
     * Start index of the root's children; offset 0 is its one Global.
     */
    private int nInitialComplexDefinition;
    protected __CenBdiAssocPeriodsInsertUpdate__(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, mandatory, repeatable);
       isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
             new com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsInsertUpdateResult.Global(),
       };
      this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
    } 
    public __CenBdiAssocPeriodsInsertUpdate__()
    {
      this("CenBdiAssocPeriodsInsertUpdate", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl(this));
    } 
    public void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsInsertUpdateResult.Global structure)		// Global
      throws InvalidResult 
    {
      // Offset 0 is the only child definition; writeOnlyInstance stores the given Global there
      // before updateComplexStructure runs on it.
      readFinalStructureForWrite(	this.nInitialComplexDefinition + 0).writeOnlyInstance(structure);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }
  }
}
