package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface representing a <code>cenMan_ml_save_wo_in_procedure</code> structure
 *  for result messages.
 *
 * Immutable methods: <ol>
 *  <li><code>add</code> methods;</li>
 *  <li><code>append</code> methods;</li>
 *  <li><code>for/each</code> control structures;</li></ol>
 * structured data management classes and <code>write</code> methods may alter the data
 * structure: <ul>
 *  <li><code>clear</code> methods;</li>
 *  <li><code>erase</code> methods;</li>
 *  <li><code>remove</code> methods;</li>
 *  <li><code>reset</code> methods;</li>
 *  <li><code>set</code> methods;</li></ul>
 */
public interface ICenManMlSaveWoInProcedureResult extends Result, IValidable
{
  /**
   * Method to set the <code>Global</code> complex variable value for result messages.
   * @param global the value to set.
   * @throws InvalidResult if value setting fails.
   */
  void setGlobal(Global global) throws InvalidResult;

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
   * Offset of Global among the complex definitions. This Global is a distinct type from the
   * request interface's Global, even though both have the same fields.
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
    // Global lands at offset+0, the index used by setGlobal.
    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
  }

  /**
   * Default constructor.
   */
  public __CenManMlSaveWoInProcedure__()
  {
    this("cenMan_ml_save_wo_in_procedure", false, false);
    writeArranger(new StructureArrangerNudeImpl(this));
  }

  /**
   * Method to set the <code>Global</code> complex variable value for result messages.
   * @param global the value to set.
   * @throws InvalidResult if value setting fails.
   */
  public void setGlobal(Global global) throws InvalidResult
  {
    // Global is single-valued, so it is written with writeOnlyInstance. The update below must name
    // the same definition.
    complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(global);
    updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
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
    // EquipAct lands at offset+0, the index hard-coded in setEquipAct.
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
   * Method to set the <code>equip_act</code> complex variable value for result messages.
   * @param equip_act the value to set.
   * @throws InvalidResult if value setting fails.
   */
  public void setEquipAct(EquipAct equip_act) throws InvalidResult
  {
    // +0 is EquipAct, the only complex definition of this structure.
    complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(equip_act);
    updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
  }

  /**
   * Method to set the <code>ID_OT</code> simple variable value for result messages.
   * @param id_ot the value to set.
   * @throws InvalidResult if value setting fails.
   */
  public void setIdOt(Long id_ot) throws InvalidResult
  {
    // ID_OT is the only simple definition, so it sits at +0. This method does no null check on
    // id_ot.
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ot);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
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
    /**
     * The single complex child, equip, sits at offset+0 and is filled through addEquip.
     */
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
     * Method to add a <code>equip</code> repeatable complex variable value for result messages.
     * @param equip the value to set.
     * @throws InvalidResult if value setting fails.
     */
    public void addEquip(Equip equip) throws InvalidResult
    {
      // Each call appends one equip entry. This method does not check for duplicates.
      complexDefinitions[nInitialComplexDefinition+0].addInstance(equip);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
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
       * Simple definitions: ID_ML_VAL_EQUIP_ACT at +0 and OPTIMIST_LOCK at +1, the same layout as
       * the request's Equip.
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
       * Method to set the <code>ID_ML_VAL_EQUIP_ACT</code> simple variable value for result messages.
       * @param id_ml_val_equip_act the value to set.
       * @throws InvalidResult if value setting fails.
       */
      public void setIdMlValEquipAct(Long id_ml_val_equip_act) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ml_val_equip_act);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

      /**
       * Method to set the <code>OPTIMIST_LOCK</code> simple variable value for result messages.
       * @param optimist_lock the value to set.
       * @throws InvalidResult if value setting fails.
       */
      public void setOptimistLock(Long optimist_lock) throws InvalidResult
      {
        // +1 is OPTIMIST_LOCK. Inserting a variable ahead of it in the constructor would make this
        // setter write another field.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }

    }

  }

}
}
