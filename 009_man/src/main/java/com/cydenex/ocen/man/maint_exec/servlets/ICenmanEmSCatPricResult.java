/*
 * Describes the result message for category pricing as a root holding a list of CatHoras entries,
 * each carrying one id_tarifa_categoria Long. A caller sets the id on a new CatHoras with
 * setIdTarifaCategoria and appends it to the root with addCatHoras, which then calls
 * updateComplexStructure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *  This interface defines the "cenman_em_sCatPric" structure.
 */
public interface ICenmanEmSCatPricResult extends Result, IValidable {

  /**
   * To a result it allows to add a "CatHoras" structure instance.
   */
  void addCatHoras(CatHoras cat_horas) throws InvalidResult;

  /**
   * This class defines the "cenman_em_sCatPric" structure
   */
  class __CenmanEmSCatPric__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __CenmanEmSCatPric__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      nIndex = -1;
      nIndex++; complexDefinitions[nIndex] = new CatHoras();
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenmanEmSCatPric__() {
      this("cenman_em_sCatPric", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Adds the instance straight to the definition held in complexDefinitions, whereas the other
     * result structures first obtain their definition through readFinalStructureForWrite. It then
     * calls updateComplexStructure on that same definition.
     */
    public void addCatHoras(CatHoras cat_horas) throws InvalidResult {
      complexDefinitions[nInitialComplexDefinition+0].addInstance(cat_horas);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }

  /**
   * This class defines the "CatHoras" structure
   */
  class CatHoras extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    protected CatHoras(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      // A single field, id_tarifa_categoria, registered at offset 0.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
      nIndex = -1;
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("id_tarifa_categoria", "ID_TARIFA_CATEGORIA", true);
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CatHoras() {
      this("cat_horas", false, true);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Writes the value at offset 0, the only field, then calls updateSimpleStructure on that
     * definition.
     */
    public void setIdTarifaCategoria(Long id_tarifa_categoria) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_tarifa_categoria);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

  }

}
