package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface representing a <code>cenMan_ml_modify_detail_regulations</code> structure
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
public interface ICenManMlModifyDetailRegulationsResult extends Result, IValidable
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
class __CenManMlModifyDetailRegulations__ extends ExchangeStructure
{
  /**
   * Offset returned by appendComplexDefinitions in the constructor. The setter adds the child's
   * position in the array literal to it, so Global is read at offset+0. This class is declared
   * inside the interface, so it is implicitly public and static.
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
  protected __CenManMlModifyDetailRegulations__(String strName, boolean bRepeatable, boolean bMandatory)
  {
    // The flags reach the superclass as (name, mandatory, repeatable), which is the reverse of
    // this constructor's parameter order. Every constructor in this file keeps the same swap, so
    // changing it in one place flips what that structure's two flags mean.
    super(strName, bMandatory, bRepeatable);
    // This local array hides the inherited complexDefinitions only inside the constructor. The
    // setters use the inherited field, indexed from the offset stored below.
    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
    {
          new Global()
    };
    // The order of the literal above fixes the indexes: Global is offset+0. Putting an entry ahead
    // of it would shift the index that setGlobal relies on.
    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
  }

  /**
   * Default constructor.
   */
  public __CenManMlModifyDetailRegulations__()
  {
    // Both flags are false. The second literal binds to bRepeatable and the third to bMandatory.
    this("cenMan_ml_modify_detail_regulations", false, false);
    // Only the no-argument constructor installs the arranger, and it does so after the delegated
    // constructor has registered every definition. An instance built through the protected
    // constructor gets no arranger from this class.
    writeArranger(new StructureArrangerNudeImpl(this));
  }

  /**
   * Method to set the <code>Global</code> complex variable value for result messages.
   * @param global the value to set.
   * @throws InvalidResult if value setting fails.
   */
  public void setGlobal(Global global) throws InvalidResult
  {
    // Global is a single-valued child, so it is written with writeOnlyInstance. The repeatable
    // children in this file use addInstance instead.
    complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(global);
    // Must name the same definition as the write above; both use offset+0.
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
   * Offsets of this structure's own definitions, each returned by the matching append call in the
   * constructor. Simple: ID_REGL at +0. Complex: tipo_equipo_no_bo at +0 and comp_no_bo at +1.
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
        new ExchangeVariable_Long("id_regl", "ID_REGL", true)
    };
    // The simple and complex offsets index separate arrays (simpleDefinitions and
    // complexDefinitions). Appending the simple definitions first does not shift the complex
    // indexes.
    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
    {
          new TipoEquipoNoBo()
        , new CompNoBo()
    };
    // TipoEquipoNoBo lands at offset+0 and CompNoBo at offset+1. setTipoEquipoNoBo and setCompNoBo
    // hard-code those positions, so reordering this literal would send each setter to the other's
    // definition.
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
   * Method to set the <code>tipo_equipo_no_bo</code> complex variable value for result messages.
   * @param tipo_equipo_no_bo the value to set.
   * @throws InvalidResult if value setting fails.
   */
  public void setTipoEquipoNoBo(TipoEquipoNoBo tipo_equipo_no_bo) throws InvalidResult
  {
    // Index +0 matches TipoEquipoNoBo, the first entry of the constructor's literal.
    complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(tipo_equipo_no_bo);
    updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
  }

  /**
   * Method to set the <code>comp_no_bo</code> complex variable value for result messages.
   * @param comp_no_bo the value to set.
   * @throws InvalidResult if value setting fails.
   */
  public void setCompNoBo(CompNoBo comp_no_bo) throws InvalidResult
  {
    // Index +1 matches CompNoBo, the second entry of the constructor's literal.
    complexDefinitions[nInitialComplexDefinition+1].writeOnlyInstance(comp_no_bo);
    updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
  }

  /**
   * Method to set the <code>ID_REGL</code> simple variable value for result messages.
   * @param id_regl the value to set.
   * @throws InvalidResult if value setting fails.
   */
  public void setIdRegl(Long id_regl) throws InvalidResult
  {
    // ID_REGL is the only simple definition, so it sits at offset+0. This method does no null
    // check; a null id_regl goes straight to writeFieldValueObj.
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_regl);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
  }

/*===========================================================================*
 *
 *		<<< INNER: TIPO_EQUIPO_NO_BO static structure >>>
 *
 *---------------------------------------------------------------------------*
 */

  /**
   * Structure management class defining the structural properties of the module <code>tipo_equipo_no_bo</code> instance.
   */
  public static class TipoEquipoNoBo extends ExchangeStructure
  {
    /**
     * The single complex child, tipo_equipo_sec, sits at offset+0. It is filled through repeated
     * addTipoEquipoSec calls rather than a setter.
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
    protected TipoEquipoNoBo(String strName, boolean bRepeatable, boolean bMandatory)
    {
      // Same (name, mandatory, repeatable) argument order as the other constructors in this file.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
      {
            new TipoEquipoSec()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Default constructor.
     */
    public TipoEquipoNoBo()
    {
      this("tipo_equipo_no_bo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Method to add a <code>tipo_equipo_sec</code> repeatable complex variable value for result messages.
     * @param tipo_equipo_sec the value to set.
     * @throws InvalidResult if value setting fails.
     */
    public void addTipoEquipoSec(TipoEquipoSec tipo_equipo_sec) throws InvalidResult
    {
      // addInstance appends, so each call adds one more tipo_equipo_sec entry. This method does
      // not check for duplicates.
      complexDefinitions[nInitialComplexDefinition+0].addInstance(tipo_equipo_sec);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

/*===========================================================================*
 *
 *		<<< INNER: TIPO_EQUIPO_SEC modular structure >>>
 *
 *---------------------------------------------------------------------------*
 */

    /**
     * Structure management class defining the structural properties of the module <code>tipo_equipo_sec</code> instance.
     */
    public static class TipoEquipoSec extends ExchangeStructure
    {
      /**
       * Simple definitions: ID_REGL_TIPO_EQUIPO at +0 and OPTIMIST_LOCK at +1, in the order of the
       * constructor's array literal.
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
      protected TipoEquipoSec(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
            new ExchangeVariable_Long("id_regl_tipo_equipo", "ID_REGL_TIPO_EQUIPO", true)
          , new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * Default constructor.
       */
      public TipoEquipoSec()
      {
        // Unlike the parent structures, the third argument here is true. It binds to bMandatory
        // and reaches the superclass as its second argument.
        this("tipo_equipo_sec", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Method to set the <code>ID_REGL_TIPO_EQUIPO</code> simple variable value for result messages.
       * @param id_regl_tipo_equipo the value to set.
       * @throws InvalidResult if value setting fails.
       */
      public void setIdReglTipoEquipo(Long id_regl_tipo_equipo) throws InvalidResult
      {
        // +0 is ID_REGL_TIPO_EQUIPO, the first entry of the constructor's array.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_regl_tipo_equipo);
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
        // setter write a different field.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }

    }

  }

/*===========================================================================*
 *
 *		<<< INNER: COMP_NO_BO static structure >>>
 *
 *---------------------------------------------------------------------------*
 */

  /**
   * Structure management class defining the structural properties of the module <code>comp_no_bo</code> instance.
   */
  public static class CompNoBo extends ExchangeStructure
  {
    /**
     * The single complex child, comp_no_bo_sec, sits at offset+0 and is filled through
     * addCompNoBoSec.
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
    protected CompNoBo(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
      {
            new CompNoBoSec()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Default constructor.
     */
    public CompNoBo()
    {
      this("comp_no_bo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Method to add a <code>comp_no_bo_sec</code> repeatable complex variable value for result messages.
     * @param comp_no_bo_sec the value to set.
     * @throws InvalidResult if value setting fails.
     */
    public void addCompNoBoSec(CompNoBoSec comp_no_bo_sec) throws InvalidResult
    {
      // Each call appends one comp_no_bo_sec entry. This method does not check for duplicates.
      complexDefinitions[nInitialComplexDefinition+0].addInstance(comp_no_bo_sec);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

/*===========================================================================*
 *
 *		<<< INNER: COMP_NO_BO_SEC modular structure >>>
 *
 *---------------------------------------------------------------------------*
 */

    /**
     * Structure management class defining the structural properties of the module <code>comp_no_bo_sec</code> instance.
     */
    public static class CompNoBoSec extends ExchangeStructure
    {
      /**
       * Simple: ID_REGL_TIPO_EQUIPO at +0. Complex: tipo_actuacion at +0 and tipo_caracteristica
       * at +1. The two offsets index separate arrays.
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
      protected CompNoBoSec(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
            new ExchangeVariable_Long("id_regl_tipo_equipo", "ID_REGL_TIPO_EQUIPO", true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
              new TipoActuacion()
            , new TipoCaracteristica()
        };
        // TipoActuacion is at +0 and TipoCaracteristica at +1, matching the indexes hard-coded in
        // setTipoActuacion and setTipoCaracteristica.
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Default constructor.
       */
      public CompNoBoSec()
      {
        // The third argument true binds to bMandatory, as in the other *_sec structures of this
        // file.
        this("comp_no_bo_sec", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Method to set the <code>tipo_actuacion</code> complex variable value for result messages.
       * @param tipo_actuacion the value to set.
       * @throws InvalidResult if value setting fails.
       */
      public void setTipoActuacion(TipoActuacion tipo_actuacion) throws InvalidResult
      {
        // +0 is TipoActuacion. It is written as a single instance, even though CompNoBoSec itself
        // is added repeatedly by its parent.
        complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(tipo_actuacion);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }

      /**
       * Method to set the <code>tipo_caracteristica</code> complex variable value for result messages.
       * @param tipo_caracteristica the value to set.
       * @throws InvalidResult if value setting fails.
       */
      public void setTipoCaracteristica(TipoCaracteristica tipo_caracteristica) throws InvalidResult
      {
        // +1 is TipoCaracteristica, the second entry of the constructor's literal.
        complexDefinitions[nInitialComplexDefinition+1].writeOnlyInstance(tipo_caracteristica);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
      }

      /**
       * Method to set the <code>ID_REGL_TIPO_EQUIPO</code> simple variable value for result messages.
       * @param id_regl_tipo_equipo the value to set.
       * @throws InvalidResult if value setting fails.
       */
      public void setIdReglTipoEquipo(Long id_regl_tipo_equipo) throws InvalidResult
      {
        // This class has its own simple array, so this +0 is independent of the same-named
        // variable in TipoEquipoSec.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_regl_tipo_equipo);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

/*===========================================================================*
 *
 *		<<< INNER: TIPO_ACTUACION modular structure >>>
 *
 *---------------------------------------------------------------------------*
 */

      /**
       * Structure management class defining the structural properties of the module <code>tipo_actuacion</code> instance.
       */
      public static class TipoActuacion extends ExchangeStructure
      {
        /**
         * The single complex child, tipo_actuacion_sec, sits at offset+0 and is filled through
         * addTipoActuacionSec.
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
        protected TipoActuacion(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
          {
                new TipoActuacionSec()
          };
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Default constructor.
         */
        public TipoActuacion()
        {
          this("tipo_actuacion", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Method to add a <code>tipo_actuacion_sec</code> repeatable complex variable value for result messages.
         * @param tipo_actuacion_sec the value to set.
         * @throws InvalidResult if value setting fails.
         */
        public void addTipoActuacionSec(TipoActuacionSec tipo_actuacion_sec) throws InvalidResult
        {
          // Each call appends one tipo_actuacion_sec entry. This method does not check for
          // duplicates.
          complexDefinitions[nInitialComplexDefinition+0].addInstance(tipo_actuacion_sec);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

/*===========================================================================*
 *
 *		<<< INNER: TIPO_ACTUACION_SEC static structure >>>
 *
 *---------------------------------------------------------------------------*
 */

        /**
         * Structure management class defining the structural properties of the module <code>tipo_actuacion_sec</code> instance.
         */
        public static class TipoActuacionSec extends ExchangeStructure
        {
          /**
           * Simple definitions: id_ml_tipo_actuacion at +0, cod_actuacion at +1 and optimist_lock
           * at +2.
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
          protected TipoActuacionSec(String strName, boolean bRepeatable, boolean bMandatory)
          {
            super(strName, bMandatory, bRepeatable);
            // The first entry's two names differ (id_ml_tipo_actuacion and ID_ML_ACTUACION).
            // setIdMlTipoActuacion reaches the entry by position, so it follows whatever sits at
            // index 0, not either name.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_ml_tipo_actuacion", "ID_ML_ACTUACION", true)
              , new ExchangeVariable_String("cod_actuacion", "COD_ACTUACION", true)
              , new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }

          /**
           * Default constructor.
           */
          public TipoActuacionSec()
          {
            // The third argument true binds to bMandatory, as in the other *_sec structures.
            this("tipo_actuacion_sec", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
          }

          /**
           * Method to set the <code>ID_ML_ACTUACION</code> simple variable value for result messages.
           * @param id_ml_tipo_actuacion the value to set.
           * @throws InvalidResult if value setting fails.
           */
          public void setIdMlTipoActuacion(Long id_ml_tipo_actuacion) throws InvalidResult
          {
            // +0 is the first entry of the array above, declared as ExchangeVariable_Long.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ml_tipo_actuacion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
          }

          /**
           * Method to set the <code>COD_ACTUACION</code> simple variable value for result messages.
           * @param cod_actuacion the value to set.
           * @throws InvalidResult if value setting fails.
           */
          public void setCodActuacion(String cod_actuacion) throws InvalidResult
          {
            // +1 is COD_ACTUACION, the only entry here declared as ExchangeVariable_String. The
            // Long setters use +0 and +2.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], cod_actuacion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
          }

          /**
           * Method to set the <code>OPTIMIST_LOCK</code> simple variable value for result messages.
           * @param optimist_lock the value to set.
           * @throws InvalidResult if value setting fails.
           */
          public void setOptimistLock(Long optimist_lock) throws InvalidResult
          {
            // +2 is OPTIMIST_LOCK, the last of the three entries.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
          }

        }

      }

/*===========================================================================*
 *
 *		<<< INNER: TIPO_CARACTERISTICA modular structure >>>
 *
 *---------------------------------------------------------------------------*
 */

      /**
       * Structure management class defining the structural properties of the module <code>tipo_caracteristica</code> instance.
       */
      public static class TipoCaracteristica extends ExchangeStructure
      {
        /**
         * The single complex child, tipo_caracteristica_sec, sits at offset+0 and is filled
         * through addTipoCaracteristicaSec.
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
        protected TipoCaracteristica(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
          {
                new TipoCaracteristicaSec()
          };
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Default constructor.
         */
        public TipoCaracteristica()
        {
          this("tipo_caracteristica", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Method to add a <code>tipo_caracteristica_sec</code> repeatable complex variable value for result messages.
         * @param tipo_caracteristica_sec the value to set.
         * @throws InvalidResult if value setting fails.
         */
        public void addTipoCaracteristicaSec(TipoCaracteristicaSec tipo_caracteristica_sec) throws InvalidResult
        {
          // Each call appends one tipo_caracteristica_sec entry. This method does not check for
          // duplicates.
          complexDefinitions[nInitialComplexDefinition+0].addInstance(tipo_caracteristica_sec);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

/*===========================================================================*
 *
 *		<<< INNER: TIPO_CARACTERISTICA_SEC static structure >>>
 *
 *---------------------------------------------------------------------------*
 */

        /**
         * Structure management class defining the structural properties of the module <code>tipo_caracteristica_sec</code> instance.
         */
        public static class TipoCaracteristicaSec extends ExchangeStructure
        {
          /**
           * Simple definitions in array order: ID_ML_FICHA_CARACT at +0, COD_CARACTERISTICA at +1,
           * VALOR at +2 and OPTIMIST_LOCK at +3.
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
          protected TipoCaracteristicaSec(String strName, boolean bRepeatable, boolean bMandatory)
          {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_ml_ficha_caract", "ID_ML_FICHA_CARACT", true)
              , new ExchangeVariable_String("cod_caracteristica", "COD_CARACTERISTICA", true)
              , new ExchangeVariable_Long("valor", "VALOR", true)
              , new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }

          /**
           * Default constructor.
           */
          public TipoCaracteristicaSec()
          {
            // The third argument true binds to bMandatory, as in the other *_sec structures.
            this("tipo_caracteristica_sec", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
          }

          /**
           * Method to set the <code>ID_ML_FICHA_CARACT</code> simple variable value for result messages.
           * @param id_ml_ficha_caract the value to set.
           * @throws InvalidResult if value setting fails.
           */
          public void setIdMlFichaCaract(Long id_ml_ficha_caract) throws InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ml_ficha_caract);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
          }

          /**
           * Method to set the <code>COD_CARACTERISTICA</code> simple variable value for result messages.
           * @param cod_caracteristica the value to set.
           * @throws InvalidResult if value setting fails.
           */
          public void setCodCaracteristica(String cod_caracteristica) throws InvalidResult
          {
            // +1 is COD_CARACTERISTICA, declared as ExchangeVariable_String; its neighbours at +0
            // and +2 are Long.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], cod_caracteristica);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
          }

          /**
           * Method to set the <code>VALOR</code> simple variable value for result messages.
           * @param valor the value to set.
           * @throws InvalidResult if value setting fails.
           */
          public void setValor(Long valor) throws InvalidResult
          {
            // +2 is VALOR, declared as ExchangeVariable_Long, hence the Long parameter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], valor);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
          }

          /**
           * Method to set the <code>OPTIMIST_LOCK</code> simple variable value for result messages.
           * @param optimist_lock the value to set.
           * @throws InvalidResult if value setting fails.
           */
          public void setOptimistLock(Long optimist_lock) throws InvalidResult
          {
            // +3 is OPTIMIST_LOCK, the last of the four entries. Adding a variable before it would
            // move this index.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
          }

        }

      }

    }

  }

}
}
