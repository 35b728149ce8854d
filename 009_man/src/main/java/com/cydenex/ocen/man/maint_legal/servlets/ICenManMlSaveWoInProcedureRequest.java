package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface representing a <code>cenMan_ml_save_wo_in_procedure</code> structure
 *  for request messages.
 *
 * Immutable methods: <ol>
 *  <li><code>add</code> methods;</li>
 *  <li><code>append</code> methods;</li>
 *  <li><code>for/each</code> control structures;</li>
 *  <li><code>get</code> methods;</li>
 *  <li><code>get/has</code> methods for optional instances;</li></ol>
 * structured data management classes and <code>write</code> methods may alter the data
 * structure: <ul>
 *  <li><code>clear</code> methods;</li>
 *  <li><code>erase</code> methods;</li>
 *  <li><code>remove</code> methods;</li>
 *  <li><code>reset</code> methods;</li>
 *  <li><code>set</code> methods;</li></ul>
 */
public interface ICenManMlSaveWoInProcedureRequest extends Request, IValidable
{
  /**
   * Method to obtain the <code>Global</code> complex variable value from request messages.
   * @return the <code>Global</code> complex variable value from request messages.
   * @throws InvalidRequest if no such complex value is contained in the message.
   */
  Global getGlobal() throws InvalidRequest;

/*===========================================================================*
 *
 *		<<< GLOBAL INNER DATA CLASS >>>
 *
 *---------------------------------------------------------------------------*
 */

/**
 * Internal class defining the structural properties of the stereotype.
 */
class __CenManMlSaveWoInProcedure__ extends ExchangeStructure
{
  /**
   * Offset of Global among the complex definitions. This Global is nested in this interface, so it
   * is a distinct type from the Global of the result interface despite the same layout. An
   * instance of one cannot be passed where the other is expected.
   */
  private int nInitialComplexDefinition;

  /**
   * Initialization constructor for internal ISF usage.
   * @param strName the current {@link Structure Structure} name.
   * @param bRepeatable {@code true} if the {@link Structure Structure} instances
   *   are repeatable.
   * @param bMandatory {@code true} if the {@link Structure Structure} instances
   *   are mandatory.
   */
  protected __CenManMlSaveWoInProcedure__(String strName, boolean bRepeatable, boolean bMandatory)
  {
    // The flags reach the superclass as (name, mandatory, repeatable), the reverse of this
    // constructor's parameter order; every constructor here keeps that swap.
    super(strName, bMandatory, bRepeatable);
    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
    {
          new Global()
    };
    // Global lands at offset+0, the index that getGlobal reads.
    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
  }

  /**
   * Default constructor.
   */
  public __CenManMlSaveWoInProcedure__()
  {
    // Both flags are false. The second literal binds to bRepeatable and the third to bMandatory.
    this("cenMan_ml_save_wo_in_procedure", false, false);
    writeArranger(new StructureArrangerNudeImpl(this));
  }

  /**
   * Method to obtain the <code>Global</code> complex variable value from request messages.
   * @return the <code>Global</code> complex variable value from request messages.
   * @throws InvalidRequest if no such complex value is contained in the message.
   */
  public Global getGlobal() throws InvalidRequest
  {
    // Reads instance 0 only, since Global is single-valued. The cast matches the new Global()
    // registered at offset+0.
    return (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
  }

}

/*===========================================================================*
 *
 *		<<< INNER: GLOBAL >>>
 *
 *---------------------------------------------------------------------------*
 */

/**
 * Structure management class defining the structural properties of the <code>Global</code> instance.
 */
class Global extends ExchangeStructure
{
  /**
   * Simple: ID_OT at +0. Complex: equip_act at +0. The two offsets index separate arrays.
   */
  private int nInitialSimpleDefinition;
  private int nInitialComplexDefinition;

/*===========================================================================*
 *
 *		<<< INTERNAL CONSTRUCTORS & GETTERS >>>
 *
 *---------------------------------------------------------------------------*
 */

  /**
   * Initialization constructor for internal ISF usage.
   * @param strName the current {@link Structure Structure} name.
   * @param bRepeatable {@code true} if the {@link Structure Structure} instances
   *   are repeatable.
   * @param bMandatory {@code true} if the {@link Structure Structure} instances
   *   are mandatory.
   */
  protected Global(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bMandatory, bRepeatable);
    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
    {
        new ExchangeVariable_Long("id_ot", "ID_OT", true)
    };
    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
    {
          new EquipAct()
    };
    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
  }

  /**
   * Default constructor.
   */
  public Global()
  {
    this("Global", false, false);
    writeArranger(new StructureArrangerNudeImpl(this));
  }

  /**
   * Method to obtain the <code>equip_act</code> complex variable value from request messages.
   * @return the <code>equip_act</code> complex variable value from request messages.
   * @throws InvalidRequest if no such complex value is contained in the message.
   */
  public EquipAct getEquipAct() throws InvalidRequest
  {
    // Reads instance 0. The cast matches the EquipAct registered as the only complex definition.
    return (EquipAct) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
  }

  /**
   * Method to obtain the <code>ID_OT</code> simple variable value from request messages.
   * @return the <code>ID_OT</code> simple variable value from request messages.
   * @throws InvalidRequest if no such simple value is contained in the message.
   */
  public Long getIdOt() throws InvalidRequest
  {
    // The cast relies on the value held for the ExchangeVariable_Long at +0 being a Long. Changing
    // that declaration's type would break this getter at run time.
    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
  }

/*===========================================================================*
 *
 *		<<< INNER: EQUIP_ACT static structure >>>
 *
 *---------------------------------------------------------------------------*
 */

  /**
   * Structure management class defining the structural properties of the module <code>equip_act</code> instance.
   */
  public static class EquipAct extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

/*===========================================================================*
 *
 *		<<< INTERNAL CONSTRUCTORS & GETTERS >>>
 *
 *---------------------------------------------------------------------------*
 */

    /**
     * Initialization constructor for internal ISF usage.
     * @param strName the current {@link Structure Structure} name.
     * @param bRepeatable {@code true} if the {@link Structure Structure} instances
     *   are repeatable.
     * @param bMandatory {@code true} if the {@link Structure Structure} instances
     *   are mandatory.
     */
    protected EquipAct(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
      {
            new Equip()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Default constructor.
     */
    public EquipAct()
    {
      this("equip_act", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Method to return the number of expected <code>equip</code> repeatable complex variable
     *   values from request messages.
     * @return the number of expected <code>equip</code> repeatable complex variable
     *   values from request messages.
     * @throws InvalidRequest if no such complex value is contained in the message.
     */
    public int getEquipCount() throws InvalidRequest
    {
      // Number of equip entries in the message. Use it to bound the index passed to getEquip.
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    /**
     * Method to obtain the <code>equip</code> complex variable value (with index argument)
     *   from request messages.
     * @param n the index of the value to retrieve for a <code>equip</code> repeatable complex variable values.
     * @return the  <code>equip</code> complex variable value (with index argument)
     *   from request messages.
     * @throws InvalidRequest if no such complex value is contained into the message.
     */
    public Equip getEquip(int n) throws InvalidRequest
    {
      // This method passes n to readInstance without checking it.
      return (Equip) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }

/*===========================================================================*
 *
 *		<<< INNER: EQUIP modular structure >>>
 *
 *---------------------------------------------------------------------------*
 */

    /**
     * Structure management class defining the structural properties of the module <code>equip</code> instance.
     */
    public static class Equip extends ExchangeStructure
    {
      /**
       * Simple definitions: ID_ML_VAL_EQUIP_ACT at +0 and OPTIMIST_LOCK at +1.
       */
      private int nInitialSimpleDefinition;

/*===========================================================================*
 *
 *		<<< INTERNAL CONSTRUCTORS & GETTERS >>>
 *
 *---------------------------------------------------------------------------*
 */

      /**
       * Initialization constructor for internal ISF usage.
       * @param strName the current {@link Structure Structure} name.
       * @param bRepeatable {@code true} if the {@link Structure Structure} instances
       *   are repeatable.
       * @param bMandatory {@code true} if the {@link Structure Structure} instances
       *   are mandatory.
       */
      protected Equip(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
            new ExchangeVariable_Long("id_ml_val_equip_act", "ID_ML_VAL_EQUIP_ACT", true)
          , new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * Default constructor.
       */
      public Equip()
      {
        // The third argument true binds to bMandatory and reaches the superclass as its second
        // argument.
        this("equip", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Method to obtain the <code>ID_ML_VAL_EQUIP_ACT</code> simple variable value from request messages.
       * @return the <code>ID_ML_VAL_EQUIP_ACT</code> simple variable value from request messages.
       * @throws InvalidRequest if no such simple value is contained in the message.
       */
      public Long getIdMlValEquipAct() throws InvalidRequest
      {
        // +0 is ID_ML_VAL_EQUIP_ACT, declared as ExchangeVariable_Long, which the cast depends on.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
      }

      /**
       * Method to obtain the <code>OPTIMIST_LOCK</code> simple variable value from request messages.
       * @return the <code>OPTIMIST_LOCK</code> simple variable value from request messages.
       * @throws InvalidRequest if no such simple value is contained in the message.
       */
      public Long getOptimistLock() throws InvalidRequest
      {
        // +1 is OPTIMIST_LOCK. Inserting a variable ahead of it would make this getter read
        // another field.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
      }

    }

  }

}
}
