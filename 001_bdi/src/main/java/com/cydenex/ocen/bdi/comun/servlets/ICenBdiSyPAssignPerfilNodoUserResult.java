package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * <b>B14.Result for the CenBdiSyPAssignPerfilNodoUser service object.</b>
 */
public interface ICenBdiSyPAssignPerfilNodoUserResult extends Result, IValidable {

  /**
   * <b>B15.Result_sets_method for the user_perfil_node field of the result.</b>
   * @param userPerfilNode The field to set.
   * @throws isf.servlets.InvalidResult If the result is invalid.
   */
  public void setUserPerfilNode(UserPerfilNode userPerfilNode) throws InvalidResult;

  /**
   * <b>B16.Complex Structure Class </b>
   * Root structure of the CenBdiSyPAssignPerfilNodoUser result.
   */
  public static class __CenBdiSyPAssignPerfilNodoUser__ extends ExchangeStructure3 {
    /**
     * <b>B180.Initial complex definition pointer.</b>
     */
    private int nInitialComplexDefinition;

    /**
     * <b>B17.Session maintained.        </b>
     * Session object shared by the instances of this structure.
     */
    static Session SESSION = new Session() {
        // initialValue is overridden to hand back a new plain Session on each call, not another
        // instance of this anonymous subclass.
        protected Session initialValue() {
            return new Session();
        }
    };

    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected __CenBdiSyPAssignPerfilNodoUser__(String strName, boolean bRepeatable, boolean bMandatory) {
      // Flags go to ExchangeStructure3 in the order (bRepeatable, bMandatory), while the
      // ExchangeStructure-based classes in this package pass (bMandatory, bRepeatable). Keep the
      // order that matches each base class.
      super(strName, bRepeatable, bMandatory);
      // The position in this array fixes the offset, so UserPerfilNode is at
      // nInitialComplexDefinition + 0, which setUserPerfilNode relies on.
      ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new UserPerfilNode() };
      // The returned index is the base that every later lookup adds its offset to, so keep it
      // rather than assuming zero.
      nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public __CenBdiSyPAssignPerfilNodoUser__() {
      this("CenBdiSyPAssignPerfilNodoUser", false, false);
      // Only the public constructor installs an arranger; a caller of the protected constructor
      // gets none from this class.
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * <b>B20.Session mantainance.</b>
     * Writes the session object used by this factory.
     * @param session The session object to use by this factory.
     */
    void writeSession(Session session) {
      // SESSION is static, so this replaces the session seen by every instance of the structure,
      // not just this one.
      SESSION = session;
    }

    /**
     * <b>B21.Session mantainance.</b>
     * Reads the session object used by this factory.
     * @return The session object used by this factory.
     */
    Session readSession() {
      return SESSION;
    }

    /**
     * <b>B22.Results fields sets method.</b>
     * <p>Sets the field of type &quot;complex user_perfil_node&quot; defined in this
     * 	Structure.</p>
     */
    public void setUserPerfilNode(UserPerfilNode myUserPerfilNode) throws InvalidResult {
      // The instance is written first and the definition at the same index is updated afterwards;
      // both calls must use the same offset.
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myUserPerfilNode);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }

  /**
   * <b>B23.Complex Structure Class </b>
   * Structure of the user_perfil_node field.
   */
  public static class UserPerfilNode extends ExchangeStructure3 {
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
    protected UserPerfilNode(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // id_usuario is offset 0 and optimist_lock offset 1. setIdUsuario and setOptimistLock depend
      // on this order, so reordering the array breaks them.
      ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("id_usuario", ""), new ExchangeVariable_Long("optimist_lock", "") };
      nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public UserPerfilNode() {
      this("user_perfil_node", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * <b>B22.Results fields sets method.</b>
     * <p>Sets the field of type &quot;long id_usuario&quot; defined in this
     * 	Structure.</p>
     */
    public void setIdUsuario(java.lang.Long myIdUsuario) throws InvalidResult {
      this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdUsuario);
      this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     * <b>B22.Results fields sets method.</b>
     * <p>Sets the field of type &quot;long optimist_lock&quot; defined in this
     * 	Structure.</p>
     */
    public void setOptimistLock(java.lang.Long myOptimistLock) throws InvalidResult {
      this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOptimistLock);
      this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

  }

}
