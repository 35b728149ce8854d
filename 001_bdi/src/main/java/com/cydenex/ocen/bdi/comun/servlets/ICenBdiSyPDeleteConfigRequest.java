package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>B8.Request for the CenBdiSyPDeleteConfig service object.</b>
 */
public interface ICenBdiSyPDeleteConfigRequest extends Request, IValidable {

  /**
   * <b>B9.Request_gets_method for the configuration field of the request.</b>
   * @return The configuration field.
   * @throws isf.servlets.InvalidRequest If the request is invalid.
   */
  public Configuration getConfiguration() throws InvalidRequest;

  /**
   * <b>B10.Complex Structure Class </b>
   * Root structure of the CenBdiSyPDeleteConfig request.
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
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;complex configuration&quot; defined in this
     * 	Structure.</p>
     * <p>Delete Config Request Objects</p>
     */
    public Configuration getConfiguration() throws InvalidRequest {
      // Only instance 0 is read. The cast throws ClassCastException if that object is not this
      // interface's Configuration.
      return (Configuration) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }

  /**
   * <b>B11.Complex Structure Class </b>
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
      // This Configuration is a different type from the one in ICenBdiSyPDeleteConfigResult, which
      // has no optimist_lock field, so the two are not interchangeable.
      super(strName, bMandatory, bRepeatable);
      // id_config is offset 0 and optimist_lock offset 1; getIdConfig and getOptimistLock read
      // those offsets.
      ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("id_config", "Id de la configuración en la BD", true), new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true) };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public Configuration() {
      this("configuration", false, false);
      // Only this public constructor installs the arranger.
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;long_longinteger id_config&quot; defined in this
     * 	Structure.</p>
     */
    public java.lang.Long getIdConfig() throws InvalidRequest {
      // A null stored value comes back as null; a non-Long value throws ClassCastException.
      return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;long_longinteger optimist_lock&quot; defined in this
     * 	Structure.</p>
     */
    public java.lang.Long getOptimistLock() throws InvalidRequest {
      // This reads offset 1, and a null passes the cast unchanged.
      return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

  }

}
