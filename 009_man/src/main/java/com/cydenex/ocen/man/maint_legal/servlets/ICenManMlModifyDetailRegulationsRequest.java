/*
 * Declares a typed, read-only view over a request tree of exchange structures: a root node holds
 * one Global node, Global holds nine scalar fields and three container nodes, and each container
 * holds a list of repeatable row structures. Every constructor registers its child definitions
 * with the ExchangeStructure3 base and stores the starting index that the base returns. Every
 * getter then reads the definition at that index plus a fixed offset, so the array order in each
 * constructor and the offsets in the getters must be kept in step. Each exists method wraps its
 * getter and turns an InvalidRequest (or, for most of them, a null value) into false.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request-side contract for callers: only the root-level pair of calls is declared here. The
 * nested root class below has methods with the same signatures but extends ExchangeStructure3
 * rather than declaring this interface.
 */
public interface ICenManMlModifyDetailRegulationsRequest extends Request, IValidable
{
  /**
   * Returns the single Global node of the request, or throws InvalidRequest when the base class
   * cannot supply it.
   */
  public Global getGlobal() throws InvalidRequest;

  /**
   * True only when getGlobal returns a non-null node without throwing.
   */
  public boolean existsGlobal();

  /**
   * Root structure named "cenMan_ml_modify_detail_regulations" whose only child definition is
   * Global; its public constructor passes false for both flags.
   */
  public static class __CenManMlModifyDetailRegulations__ extends ExchangeStructure3
  {
    /**
     * Index returned by appendComplexDefinitions for the first child registered here; getGlobal
     * adds offset 0 to it.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session value is shared by every instance of this class; the anonymous
     * subclass overrides initialValue to hand out a fresh Session.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      } };

    /**
     * Protected form lets subclasses supply their own name and flags while still registering
     * Global as the sole child.
     */
    protected __CenManMlModifyDetailRegulations__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // Building Global here runs its public constructor, which registers Global's fields and
      // nested containers in turn, so creating the root creates the whole definition tree.
      ExchangeStructure[] complexDefinitions = { new Global() };

      // Getters address the child relative to this stored index rather than from zero, so they
      // stay aligned with whatever position the base class assigns.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); } 

    public __CenManMlModifyDetailRegulations__() {
      this("cenMan_ml_modify_detail_regulations", false, false);

      // The arranger is attached only by the public constructor, after the protected one has
      // finished registering definitions; a subclass that calls only the protected constructor
      // gets no arranger from here.
      writeArranger(new StructureArrangerNudeImpl2(this)); } 
    /**
     * Assigns the static field, so the new session is seen through readSession on every instance,
     * not only on this one.
     */
    void writeSession(Session session) {
      SESSION = session;
    }

    /**
     * Returns the shared static value: the last one stored by writeSession, or the initial
     * anonymous Session if none was stored.
     */
    Session readSession() {
      return SESSION; } 
    public Global getGlobal() throws InvalidRequest {
      // readInstance(0) takes the first instance of the Global definition; the cast relies on
      // offset 0 being the Global registered in the constructor.
      return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0); } 
    public boolean existsGlobal() {
      try {
        // An InvalidRequest is swallowed and control falls through to return false, so callers
        // cannot tell an absent node from an unreadable one.
        return getGlobal() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
  }

  /**
   * Main node, named "Global": nine scalar values at simple offsets 0 to 8 and three containers at
   * complex offsets 0 to 2 (TipoEquipo, TipoActuacion, TipoCaracteristica).
   */
  public static class Global extends ExchangeStructure3
  {
    /**
     * Base index of this node's scalar definitions, as returned by appendSimpleDefinitions.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base index of this node's nested structure definitions, as returned by
     * appendComplexDefinitions.
     */
    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // Each entry's position in this array is the offset its getter uses. For example,
      // getNumVersion reads nInitialSimpleDefinition + 6, the seventh entry "num_version", and
      // getFlgFormulaHorasEqu reads + 8, the last entry. The first six entries pass a third
      // argument true; the last three use the two-argument constructors.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Boolean("delete_regl", "Indica si se tiene que borrar el reglamento", true), new ExchangeVariable_Long("id_reglamento", "ID_REGLAMENTO", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true), new ExchangeVariable_Long("id_nodo_conexion", "ID_NODO_CONEXION", true), new ExchangeVariable_String("cod_reglamento", "COD_REGLAMENTO", true), new ExchangeVariable_String("des_reglamento", "DES_REGLAMENTO", true), new ExchangeVariable_Long("num_version", "NUM_VERSION"), new ExchangeVariable_String("observaciones", "OBSERVACIONES"), new ExchangeVariable_Long("flg_formula_horas_equ", "FLG_FORMULA_HORAS_EQU") };

      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // This order fixes the complex offsets: TipoEquipo 0, TipoActuacion 1 and TipoCaracteristica
      // 2. Reordering it without changing the getters would make their casts fail.
      ExchangeStructure[] complexDefinitions = { new TipoEquipo(), new TipoActuacion(), new TipoCaracteristica() };

      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); } 

    /**
     * Public entry used by the root's constructor; it names the node "Global" with both flags
     * false, then attaches the arranger once the definitions exist.
     */
    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public TipoEquipo getTipoEquipo() throws InvalidRequest
    {
      // Offset 0 is TipoEquipo; only the first instance is read, as the container is created
      // non-repeatable.
      return (TipoEquipo)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0); } 
    public boolean existsTipoEquipo() {
      try {
        return getTipoEquipo() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }

    public TipoActuacion getTipoActuacion() throws InvalidRequest
    {
      // Offset 1 selects the TipoActuacion container registered second in the constructor.
      return (TipoActuacion)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0); } 
    public boolean existsTipoActuacion() {
      try {
        return getTipoActuacion() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }

    public TipoCaracteristica getTipoCaracteristica() throws InvalidRequest
    {
      // Offset 2 selects the TipoCaracteristica container, the last one registered.
      return (TipoCaracteristica)readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0); } 
    public boolean existsTipoCaracteristica() {
      try {
        return getTipoCaracteristica() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public boolean getDeleteRegl() throws InvalidRequest {
      // This is the only getter that passes true as the second argument to readFieldValue, and its
      // result is unboxed to a primitive boolean.
      return ((Boolean)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], true)).booleanValue(); } 
    /**
     * A primitive boolean cannot be null, so existence here means only that the read did not throw
     * InvalidRequest; every other exists method also tests for null.
     */
    public boolean existsDeleteRegl() {
      try {
        getDeleteRegl();
      }
      catch (InvalidRequest ex) {
        return false;
      }
      return true;
    }
    public Long getIdReglamento() throws InvalidRequest {
      // Reads offset 1, "id_reglamento"; the Long may be null, and existsIdReglamento treats null
      // the same as a failed read.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false); } 
    public boolean existsIdReglamento() {
      try {
        return getIdReglamento() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public Long getOptimistLock() throws InvalidRequest {
      // Offset 2, "optimist_lock", the entry after id_reglamento in the definition array.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false); } 
    public boolean existsOptimistLock() {
      try {
        return getOptimistLock() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public Long getIdNodoConexion() throws InvalidRequest {
      // Offset 3, "id_nodo_conexion".
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false); } 
    public boolean existsIdNodoConexion() {
      try {
        return getIdNodoConexion() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public String getCodReglamento() throws InvalidRequest {
      // Offset 4, "cod_reglamento"; the cast to String matches its ExchangeVariable_String
      // definition.
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false); } 
    public boolean existsCodReglamento() {
      try {
        return getCodReglamento() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public String getDesReglamento() throws InvalidRequest {
      // Offset 5, "des_reglamento".
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false); } 
    public boolean existsDesReglamento() {
      try {
        return getDesReglamento() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public Long getNumVersion() throws InvalidRequest {
      // Offset 6, "num_version", the first of the three entries built with the two-argument
      // constructor.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false); } 
    public boolean existsNumVersion() {
      try {
        return getNumVersion() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public String getObservaciones() throws InvalidRequest {
      // Offset 7, "observaciones".
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false); } 
    public boolean existsObservaciones() {
      try {
        return getObservaciones() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }
    public Long getFlgFormulaHorasEqu() throws InvalidRequest {
      // Offset 8, "flg_formula_horas_equ", the last simple definition; a new field appended to the
      // array would take offset 9.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false); } 
    public boolean existsFlgFormulaHorasEqu() {
      try {
        return getFlgFormulaHorasEqu() != null; } catch (InvalidRequest ex) {
      }
      return false;
    }

    /**
     * Container named "tipo_equipo" with no scalar fields; its only definition is the repeatable
     * TipoEquipoSec row at complex offset 0.
     */
    public static class TipoEquipo extends ExchangeStructure3
    {
      private int nInitialComplexDefinition;

      protected TipoEquipo(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = { new TipoEquipoSec() };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); } 

      public TipoEquipo() {
        this("tipo_equipo", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public int getTipoEquipoSecCount() throws InvalidRequest
      {
        // Counts the row instances present. With zero rows existsTipoEquipoSec returns false, and
        // readInstance must not be asked for any index.
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount(); } 
      public TipoEquipoSec getTipoEquipoSec(int n) throws InvalidRequest {
        // n is passed straight to readInstance; valid values run from 0 to getTipoEquipoSecCount()
        // - 1, and the base class decides what happens outside that range.
        return (TipoEquipoSec)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n); } 
      public boolean existsTipoEquipoSec() {
        try {
          return getTipoEquipoSecCount() > 0; } catch (InvalidRequest ex) {
        }
        return false;
      }

      /**
       * Row type; its public constructor passes true as the repeatable flag, which is what lets
       * the parent hold several instances.
       */
      public static class TipoEquipoSec extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;

        protected TipoEquipoSec(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          // Three entries: id_regl_tipo_equipo at offset 0, cod_tipo_equipo at 1 and optimist_lock
          // at 2, all built with a third argument true.
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_regl_tipo_equipo", "ID_REGL_TIPO_EQUIPO", true), new ExchangeVariable_String("cod_tipo_equipo", "COD_TIPO_EQUIPO", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) };

          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); } 

        public TipoEquipoSec() {
          this("tipo_equipo_sec", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getIdReglTipoEquipo() throws InvalidRequest
        {
          // Offset 0; the value may be null, which existsIdReglTipoEquipo reports as false.
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false); } 
        public boolean existsIdReglTipoEquipo() {
          try {
            return getIdReglTipoEquipo() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getCodTipoEquipo() throws InvalidRequest {
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false); } 
        public boolean existsCodTipoEquipo() {
          try {
            return getCodTipoEquipo() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getOptimistLock() throws InvalidRequest {
          // Offset 2, the last of this row's three fields.
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false); } 
        public boolean existsOptimistLock() {
          try {
            return getOptimistLock() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
      }
    }

    /**
     * Container named "tipo_actuacion" built the same way as TipoEquipo, holding repeatable
     * TipoActuacionSec rows at complex offset 0.
     */
    public static class TipoActuacion extends ExchangeStructure3
    {
      private int nInitialComplexDefinition;

      protected TipoActuacion(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = { new TipoActuacionSec() };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); } 

      public TipoActuacion() {
        this("tipo_actuacion", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public int getTipoActuacionSecCount() throws InvalidRequest
      {
        // Number of action rows; a loop over getTipoActuacionSec should use this value as its
        // bound.
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount(); } 
      public TipoActuacionSec getTipoActuacionSec(int n) throws InvalidRequest {
        // Each call reads instance n of the single row definition; the rows share the definition
        // and differ only by index.
        return (TipoActuacionSec)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n); } 
      public boolean existsTipoActuacionSec() {
        try {
          return getTipoActuacionSecCount() > 0; } catch (InvalidRequest ex) {
        }
        return false;
      }

      /**
       * Row type with nineteen scalar fields and no nested structures; it is created repeatable by
       * its public constructor.
       */
      public static class TipoActuacionSec extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;

        protected TipoActuacionSec(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          // Nineteen entries at offsets 0 to 18. For example, getIdForPeriodInhi reads + 13, the
          // fourteenth entry "id_for_period_inhi", and getHorasActuacion reads + 18. The entry
          // named "id_act_comprendida" is a String definition, so its getter returns String, not
          // Long.
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_tipo_equipo", "COD_TIPO_EQUIPO", true), new ExchangeVariable_Long("id_ml_tipo_actuacion", "ID_ML_ACTUACION", true), new ExchangeVariable_String("cod_actuacion", "COD_ACTUACION", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true), new ExchangeVariable_Long("id_formula_per", "ID_FORMULA_PER", true), new ExchangeVariable_String("und_periodo", "UND_PERIODO"), new ExchangeVariable_Long("id_formula_per_corr", "ID_FORMULA_PER_CORR", true), new ExchangeVariable_String("und_periodo_corr", "UND_PERIODO_CORR"), new ExchangeVariable_Long("id_formula_comp", "ID_FORMULA_COMP", true), new ExchangeVariable_Long("id_formula_gama", "ID_FORMULA_GAMA", true), new ExchangeVariable_Long("id_formula_categoria", "ID_FORMULA_CATEGORIA"), new ExchangeVariable_Long("id_for_horas_eq", "ID_FOR_HORAS_EQ"), new ExchangeVariable_Long("id_for_dias_restantes", "ID_FOR_DIAS_RESTANTES"), new ExchangeVariable_Long("id_for_period_inhi", "ID_FOR_FORMULA_PERIODO_INHIBICION"), new ExchangeVariable_String("und_period_inhi", "und_periodo_inhi"), new ExchangeVariable_String("id_act_comprendida", "COD_ACTUACION_COMPRENDIDA"), new ExchangeVariable_Long("id_formula_des_ot", "Id de la formula para la descripcion de la OT."), new ExchangeVariable_String("cod_tipo_actuacion", "C\u00f3digo del tipo de f\u00f3rmula a calcular"), new ExchangeVariable_Long("horas_actuacion", "N\u00famero de horas") };

          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); } 

        public TipoActuacionSec() {
          this("tipo_actuacion_sec", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public String getCodTipoEquipo() throws InvalidRequest
        {
          // Offset 0, "cod_tipo_equipo".
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false); } 
        public boolean existsCodTipoEquipo() {
          try {
            return getCodTipoEquipo() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdMlTipoActuacion() throws InvalidRequest {
          // Offset 1, the Long entry named "id_ml_tipo_actuacion".
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false); } 
        public boolean existsIdMlTipoActuacion() {
          try {
            return getIdMlTipoActuacion() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getCodActuacion() throws InvalidRequest {
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false); } 
        public boolean existsCodActuacion() {
          try {
            return getCodActuacion() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getOptimistLock() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false); } 
        public boolean existsOptimistLock() {
          try {
            return getOptimistLock() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdFormulaPer() throws InvalidRequest {
          // Offset 4, "id_formula_per"; its paired unit string "und_periodo" sits at offset 5.
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false); } 
        public boolean existsIdFormulaPer() {
          try {
            return getIdFormulaPer() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getUndPeriodo() throws InvalidRequest {
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false); } 
        public boolean existsUndPeriodo() {
          try {
            return getUndPeriodo() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdFormulaPerCorr() throws InvalidRequest {
          // Offset 6, "id_formula_per_corr", paired with the unit string at offset 7.
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false); } 
        public boolean existsIdFormulaPerCorr() {
          try {
            return getIdFormulaPerCorr() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getUndPeriodoCorr() throws InvalidRequest {
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false); } 
        public boolean existsUndPeriodoCorr() {
          try {
            return getUndPeriodoCorr() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdFormulaComp() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false); } 
        public boolean existsIdFormulaComp() {
          try {
            return getIdFormulaComp() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdFormulaGama() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 9)], false); } 
        public boolean existsIdFormulaGama() {
          try {
            return getIdFormulaGama() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdFormulaCategoria() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 10)], false); } 
        public boolean existsIdFormulaCategoria() {
          try {
            return getIdFormulaCategoria() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdForHorasEq() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 11)], false); } 
        public boolean existsIdForHorasEq() {
          try {
            return getIdForHorasEq() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdForDiasRestantes() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 12)], false); } 
        public boolean existsIdForDiasRestantes() {
          try {
            return getIdForDiasRestantes() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdForPeriodInhi() throws InvalidRequest {
          // Offset 13, paired with the "und_period_inhi" string at offset 14.
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 13)], false); } 
        public boolean existsIdForPeriodInhi() {
          try {
            return getIdForPeriodInhi() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getUndPeriodInhi() throws InvalidRequest {
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 14)], false); } 
        public boolean existsUndPeriodInhi() {
          try {
            return getUndPeriodInhi() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getIdActComprendida() throws InvalidRequest {
          // Offset 15; the cast is to String because the entry is an ExchangeVariable_String.
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 15)], false); } 
        public boolean existsIdActComprendida() {
          try {
            return getIdActComprendida() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdFormulaDesOt() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 16)], false); } 
        public boolean existsIdFormulaDesOt() {
          try {
            return getIdFormulaDesOt() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getCodTipoActuacion() throws InvalidRequest {
          // Offset 17, "cod_tipo_actuacion".
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 17)], false); } 
        public boolean existsCodTipoActuacion() {
          try {
            return getCodTipoActuacion() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getHorasActuacion() throws InvalidRequest {
          // Offset 18, the last entry of this row's definition array.
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 18)], false); } 
        public boolean existsHorasActuacion() {
          try {
            return getHorasActuacion() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
      }
    }

    /**
     * Container named "tipo_caracteristica" that follows the same container-and-rows pattern, with
     * TipoCaracteristicaSec rows at complex offset 0.
     */
    public static class TipoCaracteristica extends ExchangeStructure3
    {
      private int nInitialComplexDefinition;

      protected TipoCaracteristica(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = { new TipoCaracteristicaSec() };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); } 

      public TipoCaracteristica() {
        this("tipo_caracteristica", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public int getTipoCaracteristicaSecCount() throws InvalidRequest
      {
        // Row count; zero makes existsTipoCaracteristicaSec return false.
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount(); } 
      public TipoCaracteristicaSec getTipoCaracteristicaSec(int n) throws InvalidRequest {
        return (TipoCaracteristicaSec)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n); } 
      public boolean existsTipoCaracteristicaSec() {
        try {
          return getTipoCaracteristicaSecCount() > 0; } catch (InvalidRequest ex) {
        }
        return false;
      }

      /**
       * Row type mixing String, Long, Double and date-time fields; it is repeatable so that a
       * container can carry several rows.
       */
      public static class TipoCaracteristicaSec extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;

        protected TipoCaracteristicaSec(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          // Ten entries at offsets 0 to 9. valor_no_tab at offset 2 is a Double definition and
          // valor_fecha at offset 7 a DateTime one. cod_tipo_equipo, id_ml_ficha_caract,
          // optimist_lock and tipo pass a third argument true.
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_tipo_equipo", "COD_TIPO_EQUIPO", true), new ExchangeVariable_Long("id_ml_ficha_caract", "ID_ML_FICHA_CARACT", true), new ExchangeVariable_Double("valor_no_tab", "VALOR_NO_TAB"), new ExchangeVariable_String("des_caract_no_tab", "DES_CARACT_NO_TAB"), new ExchangeVariable_Long("id_ml_caract", "ID_ML_CARACT"), new ExchangeVariable_Long("id_ml_caract_val", "ID_ML_CARACT_VAL"), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true), new ExchangeVariable_DateTime("valor_fecha", "VALOR_FECHA"), new ExchangeVariable_String("valor_alfanumerico", ""), new ExchangeVariable_String("tipo", "TIPO", true) };

          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); } 

        public TipoCaracteristicaSec() {
          this("tipo_caracteristica_sec", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public String getCodTipoEquipo() throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false); } 
        public boolean existsCodTipoEquipo() {
          try {
            return getCodTipoEquipo() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdMlFichaCaract() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false); } 
        public boolean existsIdMlFichaCaract() {
          try {
            return getIdMlFichaCaract() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Double getValorNoTab() throws InvalidRequest {
          // Offset 2; the cast to Double matches the ExchangeVariable_Double definition, and a
          // null value yields false from existsValorNoTab.
          return (Double)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false); } 
        public boolean existsValorNoTab() {
          try {
            return getValorNoTab() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getDesCaractNoTab() throws InvalidRequest {
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false); } 
        public boolean existsDesCaractNoTab() {
          try {
            return getDesCaractNoTab() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdMlCaract() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false); } 
        public boolean existsIdMlCaract() {
          try {
            return getIdMlCaract() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getIdMlCaractVal() throws InvalidRequest {
          // Offset 5, "id_ml_caract_val", directly after id_ml_caract at offset 4.
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false); } 
        public boolean existsIdMlCaractVal() {
          try {
            return getIdMlCaractVal() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Long getOptimistLock() throws InvalidRequest {
          return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false); } 
        public boolean existsOptimistLock() {
          try {
            return getOptimistLock() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public Date getValorFecha() throws InvalidRequest {
          // Offset 7; the cast assumes the DateTime variable yields a java.util.Date, which is why
          // Date is imported.
          return (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false); } 
        public boolean existsValorFecha() {
          try {
            return getValorFecha() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getValorAlfanumerico() throws InvalidRequest {
          // Offset 8, "valor_alfanumerico", defined with an empty description string.
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false); } 
        public boolean existsValorAlfanumerico() {
          try {
            return getValorAlfanumerico() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
        public String getTipo() throws InvalidRequest {
          // Offset 9, "tipo", the last of the ten entries.
          return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 9)], false); } 
        public boolean existsTipo() {
          try {
            return getTipo() != null; } catch (InvalidRequest ex) {
          }
          return false;
        }
      }
    }
  }
}
