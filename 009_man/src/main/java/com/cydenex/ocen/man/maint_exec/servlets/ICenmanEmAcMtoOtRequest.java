package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * <p>Interface replicating the structure of the request object <code>cenman_em_ac_mto_ot</code></p>
 *
 */
public interface ICenmanEmAcMtoOtRequest extends Request, IValidable
{
  /* ==== Obtaining inner structure <b>AcMto</b> ==== */

  /**
   * Obtains the "AcMto" structure
   * @return the requested "AcMto" structure
   * @throws InvalidRequest if an error has happened
   */
  public AcMto getAcMto()
    throws InvalidRequest;

  /**
   * Checks if the "AcMto" structure is indicated or not
   * @return <code>true</code> if the "AcMto" is indicated; <code>false</code> otherwise
   */
  public boolean existsAcMto();

  /**
   * Obtain the field <code>FechaLimiteGen</code>
   * @return the requested field <code>FechaLimiteGen</code>
   * @throws InvalidRequest if an error has happened
   */
  public java.util.Date getFechaLimiteGen()
    throws InvalidRequest;

  /**
   * Checks if the field <code>FechaLimiteGen</code> is indicated or not
   * @return <code>true</code> if the field <code>FechaLimiteGen</code> is indicated; <code>false</code> otherwise
   */
  public boolean existsFechaLimiteGen();

  /**
   * Request root, based on ExchangeStructure3, holding the fecha_limite_gen field and the AcMto
   * structure.
   */
  public static class __CenmanEmAcMtoOt__ extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    /**
     * Held by each instance; writeSession replaces it for that instance only, and
     * getFechaLimiteGen reads it.
     */
    Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };

    protected __CenmanEmAcMtoOt__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] ltSimpleDef =
      {
          new ExchangeVariable_DateTime("fecha_limite_gen",
                                        "Fecha l\u00edmite de generaci\u00f3n de rondas")
      };
      // Simple and complex definitions keep separate offsets: fecha_limite_gen is simple +0 and
      // AcMto is complex +0.
      nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
      ExchangeStructure[] ltComplexDef =
      {
          new AcMto()
      };
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public __CenmanEmAcMtoOt__()
    {
      this("cenman_em_ac_mto_ot", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session oSession)
    {
      SESSION = oSession;
    }

    Session readSession()
    {
      return SESSION;
    }

    public AcMto getAcMto()
      throws InvalidRequest
    {
      return (AcMto) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    /**
     * Any InvalidRequest counts as absent, so a malformed AcMto and a missing one both give false.
     */
    public boolean existsAcMto()
    {
      try
      {
        return getAcMto() != null;
      }
      catch (InvalidRequest e)
      {
        return false;
      }
    }

    public java.util.Date getFechaLimiteGen()
      throws InvalidRequest
    {
      // The raw field value goes through convertToServerDate with the id of SESSION's user.
      // SESSION must therefore hold a user before this is called.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false),
          SESSION.getUser().getId());
    }

    public boolean existsFechaLimiteGen()
    {
      try
      {
        // Calls the converting getter, so the result also depends on SESSION. Only InvalidRequest
        // becomes false; any other exception reaches the caller.
        return getFechaLimiteGen() != null;
      }
      catch (InvalidRequest exc)
      {
        return false;
      }
    }
  }

  /**
   * <p>Reference class implementing the structure <b>AcMto</b></p>
   *
   */
  public static class AcMto extends ExchangeStructure3
  {
    /**
     * Holds the list of IdAcMto entries, read by count and index.
     */
    private int nInitialComplexDefinition;

    protected AcMto(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] ltComplexDef =
      {
          new IdAcMto()
      };
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public AcMto()
    {
      this("ac_mto", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Gets the number of current instances of the structure <b>IdAcMto</b>
     * @return <code>int</code> indicating the number of instances of the structure
     * @throws InvalidRequest if an error has happened
     */
    public int getIdAcMtoCount()
      throws InvalidRequest
    {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    /**
     * Obtains the <b>nIndex</b>-th instance structure <b>IdAcMto</b>
     * @param nIndex <code>int</code> identifying the position of the instance to be read, where 0 indicates the first one read
     * @return the requested <b>IdAcMto</b> structure
     * @throws InvalidRequest if an error has happened or the <b>nIndex</b>-th instance does not exist
     */
    public IdAcMto getIdAcMto(int nIndex)
      throws InvalidRequest
    {
      return (IdAcMto) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
    }

    /**
     * Unlike the other exists methods, this one tests the instance count rather than comparing a
     * value with null.
     */
    public boolean existsIdAcMto()
    {
      try
      {
        return getIdAcMtoCount() > 0;
      }
      catch (InvalidRequest exc)
      {
        return false;
      }
    }

    /**
     * <p>Reference class implementing the structure <b>IdAcMto</b></p>
     *
     */
    public static class IdAcMto extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;

      protected IdAcMto(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        // Positions: id_accion_mto +0, optimist_lock +1, id_rela_config_turnos +2, hora_inicio +3
        // (a String), usuario_turno +4. Each getter below indexes by this order.
        ExchangeVariable[] ltSimpleDef =
        {
            new ExchangeVariable_Long("id_accion_mto", "ID_ACCION_MTO",
                                      true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",
                                      true), new ExchangeVariable_Long("id_rela_config_turnos",
                                      "ID_RELA_CONFIG_TURNOS"), new ExchangeVariable_String("hora_inicio",
                                      "HORA_INICIO"), new ExchangeVariable_Long("usuario_turno",
                                      "usuario turno")

        };
        nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
      }

      public IdAcMto()
      {
        // The only structure here built with true as its second argument, which matches reading it
        // by count and index.
        this("id_ac_mto", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public java.lang.Long getIdAccionMto()
        throws InvalidRequest
      {
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public boolean existsIdAccionMto()
      {
        try
        {
          // Both a null value and an InvalidRequest while reading give false; the same pattern
          // repeats for every field below.
          return getIdAccionMto() != null;
        }
        catch (InvalidRequest exc)
        {
          return false;
        }
      }

      public java.lang.Long getOptimistLock()
        throws InvalidRequest
      {
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public boolean existsOptimistLock()
      {
        try
        {
          return getOptimistLock() != null;
        }
        catch (InvalidRequest exc)
        {
          return false;
        }
      }

      public java.lang.Long getIdRelaConfigTurnos()
        throws InvalidRequest
      {
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public boolean existsIdRelaConfigTurnos()
      {
        try
        {
          return getIdRelaConfigTurnos() != null;
        }
        catch (InvalidRequest exc)
        {
          return false;
        }
      }

      public java.lang.String getHoraInicio()
        throws InvalidRequest
      {
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public boolean existsHoraInicio()
      {
        try
        {
          return getHoraInicio() != null;
        }
        catch (InvalidRequest exc)
        {
          return false;
        }
      }

      public java.lang.Long getUsuarioTurno()
        throws InvalidRequest
      {
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public boolean existsUsuarioTurno()
      {
        try
        {
          return getUsuarioTurno() != null;
        }
        catch (InvalidRequest exc)
        {
          return false;
        }
      }

    }

  }
}
