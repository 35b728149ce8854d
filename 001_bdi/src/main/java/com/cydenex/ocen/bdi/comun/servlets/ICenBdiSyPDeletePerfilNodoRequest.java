package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>B8.Request for the CenBdiSyPDeletePerfilNodo service object.</b>
 */
public interface ICenBdiSyPDeletePerfilNodoRequest extends Request, IValidable {

  /**
   * <b>B9.Request_gets_method for the perfil_nodo field of the request.</b>
   * @return The perfil_nodo field.
   * @throws isf.servlets.InvalidRequest If the request is invalid.
   */
  public PerfilNodo getPerfilNodo() throws InvalidRequest;

  /**
   * <b>B10.Complex Structure Class </b>
   * Root structure of the CenBdiSyPDeletePerfilNodo request.
   */
  public static class __CenBdiSyPDeletePerfilNodo__ extends ExchangeStructure {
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
    protected __CenBdiSyPDeletePerfilNodo__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of the parameter order.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new PerfilNodo() };
      // This is the base index for the single complex field; getPerfilNodo reads at offset 0 from
      // it.
      nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public __CenBdiSyPDeletePerfilNodo__() {
      this("CenBdiSyPDeletePerfilNodo", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;complex perfil_nodo&quot; defined in this
     * 	Structure.</p>
     * <p>Perfil Node definition.</p>
     */
    public PerfilNodo getPerfilNodo() throws InvalidRequest {
      // Only instance 0 is read. The cast throws ClassCastException if that object is not a
      // PerfilNodo.
      return (PerfilNodo) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }

  /**
   * <b>B11.Complex Structure Class </b>
   * Structure of the perfil_nodo field.
   */
  public static class PerfilNodo extends ExchangeStructure {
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
    protected PerfilNodo(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of the parameter order.
      super(strName, bMandatory, bRepeatable);
      // id_perfil_node is offset 0 and optimist_lock offset 1. getIdPerfilNode and getOptimistLock
      // depend on this order.
      ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("id_perfil_node", "id_perfil_node field of CENBDI_SYP_PERFIL_NODE table", true), new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL_NODE table", true) };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public PerfilNodo() {
      this("perfil_nodo", false, false);
      // Only this public constructor installs the arranger; the protected constructor leaves it
      // unset.
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;long_longinteger id_perfil_node&quot; defined in this
     * 	Structure.</p>
     */
    public java.lang.Long getIdPerfilNode() throws InvalidRequest {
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
