/*
 * Reads an incoming report request from a tree of exchange structures: GlobalReport contains
 * CenMamReport, which holds begin and end dates, a parameter id, a wind-direction measure id, a
 * wind sector count, a station count and a StationsList of string ids. Nested structures are
 * fetched as instance 0 with readFinalStructureForRead, and scalar fields come from readFieldValue
 * at a fixed offset. Each exists method calls its getter and returns false when the getter throws
 * InvalidRequest. Date getters also convert the raw value using the user id of the session held in
 * the root class's ThreadLocal, so that session must be written on the request thread before
 * either date is read.
 */
package com.cydenex.ocen.mam.reports.servlets;

/**
 * Declares only the root accessors, which the root structure provides with matching signatures.
 */
public interface ICenMamReportEnelRoseConcentRequest extends isf.servlets.Request, isf.servlets.IValidable
{
  public ICenMamReportEnelRoseConcentRequest.GlobalReport getGlobalReport() throws isf.servlets.InvalidRequest;
  public boolean existsGlobalReport();
  
  
  public static class __CenMamReportEnelRoseConcent__ extends isf.servlets.ExchangeStructure3
  {
    /**
     * Start index of the single GlobalReport definition within the inherited complexDefinitions
     * array.
     */
    private int nInitialComplexDefinition;
    
    protected __CenMamReportEnelRoseConcent__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      isf.servlets.ExchangeStructure[] complexDefinitions =
        new isf.servlets.ExchangeStructure[]
        {
          new GlobalReport()
        };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenMamReportEnelRoseConcent__()
    {
      this("CenMamReportEnelRoseConcent", false, /*optional*/ false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    
    /**
     * writeSession sets the session for the current thread, so the session set through one instance
     * is the one every CenMamReport date getter on that thread uses until it is replaced. Set it
     * before getBeginDate or getEndDate is called.
     */
    void writeSession(isf.servlets.Session session)
    {
      // Assigning the static SESSION too means it becomes the initial value for any thread that
      // reads THREAD_SESSION for the first time afterwards, so one call affects other threads as
      // well as this one.
      SESSION = session;
      THREAD_SESSION.set(session);
    }
    isf.servlets.Session readSession()
    {
      // On a thread that never called writeSession, this returns whatever SESSION held when that
      // thread first read THREAD_SESSION.
      return THREAD_SESSION.get();
    }
    
    /**
     * A thread's initial value is computed on its first get and then kept, so a later change to
     * SESSION made from another thread does not reach a thread that has already read it.
     */
    private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>() { protected isf.servlets.Session initialValue() { return SESSION; } };
    
    // Session whose user is used to convert request dates to server time
    static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); } };
    
    public ICenMamReportEnelRoseConcentRequest.GlobalReport getGlobalReport() throws isf.servlets.InvalidRequest
    {
      // Reads instance 0 and casts it; the cast relies on the definition registered in the
      // constructor being a GlobalReport.
      return (GlobalReport)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    public boolean existsGlobalReport()
    {
      try
      {
        // A null instance and a thrown InvalidRequest both yield false, so a caller cannot tell an
        // absent structure from an invalid one.
        return getGlobalReport() != null;
      }
      catch (isf.servlets.InvalidRequest ex) {}
      return false;
    }
    
  }
  
  
  public static class GlobalReport extends isf.servlets.ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    
    protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      isf.servlets.ExchangeStructure[] complexDefinitions =
        new isf.servlets.ExchangeStructure[]
        {
          new CenMamReport()
        };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public GlobalReport()
    {
      this("GlobalReport", false, /*optional*/ false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    
    public ICenMamReportEnelRoseConcentRequest.GlobalReport.CenMamReport getCenMamReport() throws isf.servlets.InvalidRequest
    {
      return (CenMamReport)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    public boolean existsCenMamReport()
    {
      try
      {
        return getCenMamReport() != null;
      }
      catch (isf.servlets.InvalidRequest ex) {}
      return false;
    }
    
    
    public static class CenMamReport extends isf.servlets.ExchangeStructure3
    {
      /**
       * Simple and complex definitions have separate start indices because they are appended to
       * different inherited arrays.
       */
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;
      
      protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        // The array order fixes the getter offsets: begin_date 0, end_date 1, id_parameter 2,
        // id_measure_wind_direc 3, num_sectors_wind 4, num_stations 5.
        isf.servlets.ExchangeVariable[] simpleDefinitions =
          new isf.servlets.ExchangeVariable[]
          {
            new isf.servlets.ExchangeVariable_DateTime(
              "begin_date", "Fecha de inicio para el informe", true),
            new isf.servlets.ExchangeVariable_DateTime(
              "end_date", "Fecha de fin para el informe", true),
            new isf.servlets.ExchangeVariable_String(
              "id_parameter", "ID_PARAMETER del contaminante", true),
            new isf.servlets.ExchangeVariable_Long(
              "id_measure_wind_direc", "ID_MEASURE", true),
            new isf.servlets.ExchangeVariable_Long(
              "num_sectors_wind", "sectores del viento 8+2 o 16+2", true),
            new isf.servlets.ExchangeVariable_Long(
              "num_stations", "NUM_STATIONS", true)
          };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        // The StationsList definition is appended after the simple fields, in its own array, so
        // getStationsList uses offset 0 of the complex start index.
        isf.servlets.ExchangeStructure[] complexDefinitions =
          new isf.servlets.ExchangeStructure[]
          {
            new StationsList()
          };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      public CenMamReport()
      {
        this("CenMam_Report", false, /*optional*/ false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }
      
      public ICenMamReportEnelRoseConcentRequest.GlobalReport.CenMamReport.StationsList getStationsList() throws isf.servlets.InvalidRequest
      {
        return (StationsList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
      }
      public boolean existsStationsList()
      {
        try
        {
          return getStationsList() != null;
        }
        catch (isf.servlets.InvalidRequest ex) {}
        return false;
      }
      
      /**
       * The raw value is read first and then converted with the id of the session user. The returned
       * date is in server time and depends on whichever session was last written on this thread.
       */
      public java.util.Date getBeginDate() throws isf.servlets.InvalidRequest
      {
        return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false), __CenMamReportEnelRoseConcent__.THREAD_SESSION.get().getUser().getId());
      }
      /**
       * Because this calls getBeginDate, the conversion and the session lookup run as well; only
       * InvalidRequest is caught, so any other exception from that chain propagates out of the
       * exists check.
       */
      public boolean existsBeginDate()
      {
        try
        {
          return getBeginDate() != null;
        }
        catch (isf.servlets.InvalidRequest ex) {}
        return false;
      }
      public java.util.Date getEndDate() throws isf.servlets.InvalidRequest
      {
        // Offset 1 reads end_date, which goes through the same server-time conversion as
        // begin_date.
        return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false), __CenMamReportEnelRoseConcent__.THREAD_SESSION.get().getUser().getId());
      }
      public boolean existsEndDate()
      {
        try
        {
          return getEndDate() != null;
        }
        catch (isf.servlets.InvalidRequest ex) {}
        return false;
      }
      public String getIdParameter() throws isf.servlets.InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
      }
      public boolean existsIdParameter()
      {
        try
        {
          return getIdParameter() != null;
        }
        catch (isf.servlets.InvalidRequest ex) {}
        return false;
      }
      /**
       * Offsets 3 to 5 are ExchangeVariable_Long definitions, so these getters cast to Long and
       * return null rather than zero when readFieldValue yields no value.
       */
      public Long getIdMeasureWindDirec() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
      }
      public boolean existsIdMeasureWindDirec()
      {
        try
        {
          return getIdMeasureWindDirec() != null;
        }
        catch (isf.servlets.InvalidRequest ex) {}
        return false;
      }
      public Long getNumSectorsWind() throws isf.servlets.InvalidRequest
      {
        // The value is returned as read; nothing here limits it to the sector counts named in the
        // field description.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
      }
      public boolean existsNumSectorsWind()
      {
        try
        {
          return getNumSectorsWind() != null;
        }
        catch (isf.servlets.InvalidRequest ex) {}
        return false;
      }
      public Long getNumStations() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
      }
      public boolean existsNumStations()
      {
        try
        {
          return getNumStations() != null;
        }
        catch (isf.servlets.InvalidRequest ex) {}
        return false;
      }
      
      
      public static class StationsList extends isf.servlets.ExchangeStructure3
      {
        /**
         * Start index of the one repeatable string field in this list.
         */
        private int nInitialSimpleDefinition;
        
        protected StationsList(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          isf.servlets.ExchangeVariable[] simpleDefinitions =
            new isf.servlets.ExchangeVariable[]
            {
              new isf.servlets.ExchangeVariable_String(
                "id_secuencial_elementos", "ID", true)
            };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public StationsList()
        {
          this("stations_list", false, /*optional*/ false);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
        
        public int getIdSecuencialElementosCount() throws isf.servlets.InvalidRequest
        {
          // The count comes from the number of values stored in a single field definition, not
          // from repeated structure instances.
          return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
        }
        public String getIdSecuencialElementos(int index) throws isf.servlets.InvalidRequest
        {
          // The index goes straight to getValueObj with no range check here; valid indices run
          // from zero up to getIdSecuencialElementosCount() minus one.
          return (String)simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(index);
        }
        public boolean existsIdSecuencialElementos()
        {
          try
          {
            // Returns true only when at least one id is present, so an empty list reports false,
            // the same as an invalid one.
            return getIdSecuencialElementosCount() > 0;
          }
          catch (isf.servlets.InvalidRequest ex) {}
          return false;
        }
      }
    }
  }
}
