/*
 * Describes a request that updates alarm cycles and converts each cycle's dates to server time for
 * the requesting user. __CenmamUpdateCycleAlarm__ holds one ListCycle, which holds DataCycle
 * entries of six typed variables read back by offset plus position. The root and every DataCycle
 * start out pointing at the static default session SESSION; writeSession replaces it on the root
 * and copies it into the cycles that exist when it runs. Each exists method wraps its getter and
 * turns InvalidRequest into false.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.Session;

public interface ICenmamUpdateCycleAlarmRequest extends isf.servlets.Request, isf.servlets.IValidable
{
  public abstract ListCycle getListCycle() throws isf.servlets.InvalidRequest;
  public abstract boolean existsListCycle();

  public static class __CenmamUpdateCycleAlarm__ extends isf.servlets.ExchangeStructure3
  {
    /**
     * Offset of the ListCycle slot; getListCycle reads it at +0.
     */
    private int nInitialComplexDefinition;

    /**
     * Default session of a request that has not been given its own by writeSession.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };

    protected __CenmamUpdateCycleAlarm__(
                String strName,
                boolean bRepeatable,
                boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);

      ExchangeStructure[] complexDefinitions =
        {
          new ListCycle()
        };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenmamUpdateCycleAlarm__()
    {
      this("CenmamUpdateCycleAlarm", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    /**
     * Starts as the shared static SESSION, so until writeSession runs, every request of this type
     * shares one Session object.
     */
    private Session session = SESSION;

    /**
     * Sets the session of this request and hands it to its cycles (read after the fill). It must
     * hold a user before getDateBegin or getDateEnd runs.
     */
    void writeSession(Session session)
    {
      this.session = session;
      try
      {
        // Only cycles present now are updated; a DataCycle created after this call keeps SESSION,
        // because its field starts from that default.
        ListCycle list = getListCycle();
        // The null check sits in the loop condition, so an absent list just skips the loop; an
        // InvalidRequest partway through leaves earlier cycles with the new session and later ones
        // with the old.
        for (int i = 0; list != null && i < list.getDataCycleCount(); i++)
          list.getDataCycle(i).session = session;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
      }
    }

    /**
     * Package-private, like writeSession, so only code in this package reads or sets the session.
     */
    Session readSession()
    {
      return session;
    }


    public ListCycle getListCycle() throws isf.servlets.InvalidRequest
    {
      return (ListCycle)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    public boolean existsListCycle()
    {
      try
      {
        // Any InvalidRequest from the read counts as absent, the same as a null list.
        return getListCycle() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }
  }

  public static class ListCycle extends isf.servlets.ExchangeStructure3
  {
    private int nInitialComplexDefinition;

    protected ListCycle(
                String strName,
                boolean bRepeatable,
                boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);

      ExchangeStructure[] complexDefinitions =
        {
          new DataCycle()
        };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListCycle()
    {
      this("ListCycle", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    public int getDataCycleCount() throws isf.servlets.InvalidRequest
    {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public DataCycle getDataCycle(int nInstance) throws isf.servlets.InvalidRequest
    {
      return (DataCycle)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }
    /**
     * True only when at least one DataCycle was read; a count of zero or a failed read gives
     * false.
     */
    public boolean existsDataCycle()
    {
      try
      {
        return getDataCycleCount() > 0;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public static class DataCycle extends isf.servlets.ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      /**
       * Private, yet written by __CenmamUpdateCycleAlarm__.writeSession, which Java allows because
       * both classes are nested in the same top-level interface.
       */
      private Session session = __CenmamUpdateCycleAlarm__.SESSION;

      protected DataCycle(
                  String strName,
                  boolean bRepeatable,
                  boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);

        // Positions match the getter offsets: 0 id_cycle, 1 id_alarm, 2 dateBegin, 3 dateEnd, 4
        // observations, 5 optimist_lock.
        ExchangeVariable[] simpleDefinitions =
          {
            new ExchangeVariable_Long("id_cycle", "Identificador del cicle", true), 
new ExchangeVariable_Long("id_alarm", "Identificador de la alarma", true), 
new ExchangeVariable_DateTime("dateBegin", "fecha de inicio del ciclo", true), 
new ExchangeVariable_DateTime("dateEnd", "fecha de fin del ciclo"), 
new ExchangeVariable_String("observations", "Observaciones"), 
new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
          };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public DataCycle()
      {
        this("DataCycle", true, true);

        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public Long getIdCycle() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsIdCycle()
      {
        try
        {
          return getIdCycle() != null;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

      public Long getIdAlarm() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsIdAlarm()
      {
        try
        {
          return getIdAlarm() != null;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

      public java.util.Date getDateBegin() throws isf.servlets.InvalidRequest
      {
        // The read date is converted to server time for the user of its request's session.
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false),
                    session.getUser().getId());
      }
      /**
       * Calls the full converting getter, so the check also needs the session's user; only
       * InvalidRequest is caught, so any other exception from the conversion propagates.
       */
      public boolean existsDateBegin()
      {
        try
        {
          return getDateBegin() != null;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

      /**
       * Same conversion as getDateBegin, applied to dateEnd, which unlike dateBegin is declared
       * without the trailing true argument; what comes back for an absent end date depends on
       * convertToServerDate.
       */
      public java.util.Date getDateEnd() throws isf.servlets.InvalidRequest
      {
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false),
                    session.getUser().getId());
      }
      public boolean existsDateEnd()
      {
        try
        {
          return getDateEnd() != null;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

      public String getObservations() throws isf.servlets.InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }
      public boolean existsObservations()
      {
        try
        {
          return getObservations() != null;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

      public Long getOptimistLock() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      public boolean existsOptimistLock()
      {
        try
        {
          return getOptimistLock() != null;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

    }
  }


}
