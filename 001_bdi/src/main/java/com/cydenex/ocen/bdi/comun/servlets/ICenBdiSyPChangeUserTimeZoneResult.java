package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>B14.Result for the CenBdiSyPChangeUserTimeZone service object.</b>
 */
public interface ICenBdiSyPChangeUserTimeZoneResult extends Result, IValidable {

  /**
   * <b>B15.Result_sets_method for the id_zona_horaria field of the result.</b>
   * @param id_zona_horaria The field to set.
   * @throws isf.servlets.InvalidResult If the result is invalid.
   */
  public void setIdZonaHoraria(Long id_zona_horaria) throws InvalidResult;

  /**
   * <b>B16.Complex Structure Class </b>
   * Root structure of the CenBdiSyPChangeUserTimeZone result.
   */
  public static class __CenBdiSyPChangeUserTimeZone__ extends ExchangeStructure {
    /**
     * <b>B180.Initial simple definition pointer.</b>
     */
    private int nInitialSimpleDefinition;

    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected __CenBdiSyPChangeUserTimeZone__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of the parameter order.
      super(strName, bMandatory, bRepeatable);
      // This is the only field, so setIdZonaHoraria uses offset 0.
      ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("id_zona_horaria", "Id Zona Horaria") };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public __CenBdiSyPChangeUserTimeZone__() {
      this("CenBdiSyPChangeUserTimeZone", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B22.Results fields sets method.</b>
     * <p>Sets the field of type &quot;long id_zona_horaria&quot; defined in this
     * 	Structure.</p>
     */
    public void setIdZonaHoraria(java.lang.Long id_zona_horaria) throws InvalidResult {
      // Writes the value, then updates the definition at the same offset. Both calls must name the
      // same index.
      this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_zona_horaria);
      this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

  }

}
