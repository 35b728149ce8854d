/*
 * Describes a request as nested exchange structures: one maintenance-action identifier plus a list
 * of tool entries, each holding a tool code and a unit count. The root holds UpdateGlobal.
 * UpdateGlobal holds IdAcMtoHerramientas, a single Long, and Herramientas, a container of
 * AcMtoHerramientas instances. Each class registers its child structures or Long fields in its
 * constructor, keeps the offset returned by the append call, and reads every getter at that offset
 * plus a fixed position. Reads go top-down: getUpdateGlobal, then getIdAcMtoHerramientas or
 * getHerramientas, then the count and indexed getters over the tool entries.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Interface replicating the structure of the request object <code>cenman_em_ac_mto_herramientasUpdate</code></p>
 *
 */
public interface ICenmanEmAcMtoHerramientasUpdateRequest extends Request, IValidable
{
  /* ==== Obtaining inner structure <b>UpdateGlobal</b> ==== */

  /**
   * Obtains the "UpdateGlobal" structure
   * @return the requested "UpdateGlobal" structure
   * @throws InvalidRequest if an error has happened
   */
  public UpdateGlobal getUpdateGlobal()
    throws InvalidRequest;

  /**
   * Root of the request tree; its one complex child is the UpdateGlobal read back through
   * getUpdateGlobal.
   */
  public static class __CenmanEmAcMtoHerramientasUpdate__ extends ExchangeStructure
  {
    /**
     * Offset at which this structure's complex definitions begin, as returned by
     * appendComplexDefinitions; each getter adds the child's position in ltComplexDef to it.
     */
    private int nInitialComplexDefinition;

    /**
     * Builds the definitions but writes no arranger; the public no-argument constructor adds one
     * after delegating here.
     */
    protected __CenmanEmAcMtoHerramientasUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] ltComplexDef =
      {
          new UpdateGlobal()
      };
      // The offset is kept because the getters index relative to it rather than from zero.
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public __CenmanEmAcMtoHerramientasUpdate__()
    {
      this("cenman_em_ac_mto_herramientasUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public UpdateGlobal getUpdateGlobal()
      throws InvalidRequest
    {
      // Reads instance 0 of the definition at offset +0; the cast relies on that slot holding the
      // UpdateGlobal created in the constructor.
      return (UpdateGlobal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }

  /**
   * <p>Reference class implementing the structure <b>UpdateGlobal</b></p>
   *
   */
  public static class UpdateGlobal extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected UpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] ltComplexDef =
      {
          new IdAcMtoHerramientas(),
          new Herramientas()
      };
      // Array order fixes the slots: IdAcMtoHerramientas sits at +0 and Herramientas at +1, so
      // reordering ltComplexDef without changing the getters would make them read the wrong child.
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public UpdateGlobal()
    {
      this("UpdateGlobal", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public IdAcMtoHerramientas getIdAcMtoHerramientas()
      throws InvalidRequest
    {
      return (IdAcMtoHerramientas) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public Herramientas getHerramientas()
      throws InvalidRequest
    {
      // Example: if appendComplexDefinitions returned 0 here, getIdAcMtoHerramientas reads slot 0
      // and this getter reads slot 1, each taking instance 0.
      return (Herramientas) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }

    /**
     * <p>Reference class implementing the structure <b>IdAcMtoHerramientas</b></p>
     *
     */
    public static class IdAcMtoHerramientas extends ExchangeStructure
    {
      /**
       * Offset of this structure's first simple field; getIdAccionMto reads position +0 from it.
       */
      private int nInitialSimpleDefinition;

      protected IdAcMtoHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] ltSimpleDef =
        {
            new ExchangeVariable_Long("id_accion_mto", "ID_ACCION_MTO",
                                      true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
      }

      public IdAcMtoHerramientas()
      {
        this("id_ac_mto_herramientas", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public java.lang.Long getIdAccionMto()
        throws InvalidRequest
      {
        // Returns the Long field id_accion_mto by its position in simpleDefinitions; the cast
        // assumes the slot still holds the ExchangeVariable_Long defined in the constructor.
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

    }

    /**
     * <p>Reference class implementing the structure <b>Herramientas</b></p>
     *
     */
    public static class Herramientas extends ExchangeStructure
    {
      private int nInitialComplexDefinition;

      protected Herramientas(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] ltComplexDef =
        {
            new AcMtoHerramientas()
        };
        nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
      }

      public Herramientas()
      {
        this("herramientas", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Gets the number of current instances of the structure <b>AcMtoHerramientas</b>
       * @return <code>int</code> indicating the number of instances of the structure
       * @throws InvalidRequest if an error has happened
       */
      public int getAcMtoHerramientasCount()
        throws InvalidRequest
      {
        // Counts the AcMtoHerramientas entries held by the one complex definition at offset +0;
        // callers can loop getAcMtoHerramientas from 0 to this count minus one.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      /**
       * Obtains the <b>nIndex</b>-th instance structure <b>AcMtoHerramientas</b>
       * @param nIndex <code>int</code> identifying the position of the instance to be read, where 0 indicates the first one read
       * @return the requested <b>AcMtoHerramientas</b> structure
       * @throws InvalidRequest if an error has happened or the <b>nIndex</b>-th instance does not exist
       */
      public AcMtoHerramientas getAcMtoHerramientas(int nIndex)
        throws InvalidRequest
      {
        // Unlike the other structure getters in this file, the instance index comes from the
        // caller instead of being fixed at 0.
        return (AcMtoHerramientas) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
      }

      /**
       * <p>Reference class implementing the structure <b>AcMtoHerramientas</b></p>
       *
       */
      public static class AcMtoHerramientas extends ExchangeStructure
      {
        private int nInitialSimpleDefinition;

        protected AcMtoHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);
          // Two Long fields: id_herramienta lands at +0 and num_unidades at +1, and the two
          // getters below depend on this order.
          ExchangeVariable[] ltSimpleDef =
          {
              new ExchangeVariable_Long("id_herramienta", "COD_HERRAMIENTA",
                                        true), new ExchangeVariable_Long("num_unidades", "NUM_UNIDADES",
                                        true)
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
        }

        public AcMtoHerramientas()
        {
          // Unlike the other structures in this file, this one passes true as the last argument of
          // the delegating call.
          this("ac_mto_herramientas", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        public java.lang.Long getIdHerramienta()
          throws InvalidRequest
        {
          return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public java.lang.Long getNumUnidades()
          throws InvalidRequest
        {
          // Reads position +1, the unit count, from the same entry that getIdHerramienta reads.
          return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

      }

    }

  }
}
