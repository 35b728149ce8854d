package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>B14.Result for the CenBdiSyPDeleteConfig service object.</b>
 */
public interface ICenBdiSyPDeleteConfigResult extends Result, IValidable {

  /**
   * <b>B15.Result_sets_method for the configuration field of the result.</b>
   * @param configuration The field to set.
   * @throws isf.servlets.InvalidResult If the result is invalid.
   */
  public void setConfiguration(Configuration configuration) throws InvalidResult;

  /**
   * <b>B16.Complex Structure Class </b>
   * Root structure of the CenBdiSyPDeleteConfig result.
   */
  public static class __CenBdiSyPDeleteConfig__ extends ExchangeStructure {
    /**
     * <b>B180.Initial complex definition pointer.</b>
     */
    private int nInitialComplexDefinition;

    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected __CenBdiSyPDeleteConfig__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of the parameter order.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new Configuration() };
      // This is the base index for the single complex field; setConfiguration writes at offset 0
      // from it.
      nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public __CenBdiSyPDeleteConfig__() {
      this("CenBdiSyPDeleteConfig", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B22.Results fields sets method.</b>
     * <p>Sets the field of type &quot;complex configuration&quot; defined in this
     * 	Structure.</p>
     */
    public void setConfiguration(Configuration configuration) throws InvalidResult {
      // Only the request's Configuration type cannot be passed here; the parameter is the result's
      // own nested Configuration. The instance is written first, then the definition at the same
      // offset is updated.
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(configuration);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }

  /**
   * <b>B17.Complex Structure Class </b>
   * Structure of the configuration field.
   */
  public static class Configuration extends ExchangeStructure {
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
    protected Configuration(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of the parameter order.
      super(strName, bMandatory, bRepeatable);
      // Only id_config is defined. The request's Configuration also carries optimist_lock, but
      // this result type has neither the field nor a setter for it.
      ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("id_config", "Id de la configuración en la BD") };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public Configuration() {
      this("configuration", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B22.Results fields sets method.</b>
     * <p>Sets the field of type &quot;long id_config&quot; defined in this
     * 	Structure.</p>
     */
    public void setIdConfig(java.lang.Long id_config) throws InvalidResult {
      // Writes the value at offset 0, then updates the same definition. Both calls must keep that
      // offset.
      this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_config);
      this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

  }

}
