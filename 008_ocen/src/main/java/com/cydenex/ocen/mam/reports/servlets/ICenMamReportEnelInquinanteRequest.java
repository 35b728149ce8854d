/*
 * Defines the request side of this report exchange as nested structures. The outer structure holds
 * one GlobalReport, which holds one CenMamReport. CenMamReport's simple fields carry a parameter
 * id, a date range, two counts and a property id, and its two child lists carry station ids and
 * limit values. Each constructor registers its children and keeps the base index that the append
 * call returns, and each getter reads at that base plus a fixed offset, so the order of every
 * definition array decides what each getter returns. Date getters convert through the time-zone
 * helper using the session held by the outer structure.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request contract exposing the top-level report. existsGlobalReport lets a caller test for it
 * without handling the InvalidRequest that getGlobalReport may throw.
 */
public interface ICenMamReportEnelInquinanteRequest extends Request, IValidable
{
  GlobalReport getGlobalReport() throws InvalidRequest;
  boolean existsGlobalReport();
  
  
  public static class __CenMamReportEnelInquinante__ extends ExchangeStructure3
  {
    /**
     * Base index returned by appendComplexDefinitions for this structure's children; GlobalReport
     * is the only child, at offset 0.
     */
    private int nInitialComplexDefinition;
    
    // shared session used to resolve the user's time zone when reading dates
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };
    
    // session written on the current thread, read by the date getters
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();
    
    /**
     * Prefers the session written on the calling thread. When this thread never wrote one, it
     * falls back to the static SESSION, which holds the session most recently written by any
     * thread, or the initial one if none was written.
     */
    private static Session currentSession()
    {
      Session session = THREAD_SESSION.get();
      return session != null ? session : SESSION;
    }
    
    /**
     * Registers the single GlobalReport child without installing an arranger, so a subclass can
     * choose the name and flags.
     */
    protected  __CenMamReportEnelInquinante__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      ExchangeStructure[] complexDefinitions = {new GlobalReport()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
    }
    
    /**
     * Top-level structure with a fixed name that is neither repeatable nor mandatory.
     */
    public  __CenMamReportEnelInquinante__()
    {
      this("CenMamReportEnelInquinante", false, false);
      
      
      
      
      // The arranger is written after the chained constructor has appended every child definition.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    
    
    /**
     * Assigns the static field and the current thread's session. The date getters in CenMamReport
     * use the session written on their thread.
     */
    void writeSession(Session session)
    {
      SESSION = session;
      THREAD_SESSION.set(session);
    }
    
    
    
    /**
     * Returns the same session the date getters use, including the static fallback.
     */
    Session readSession()
    {
      return currentSession();
    }
    
    
    
    /**
     * Reads instance 0 of the child structure at base+0.
     */
    public GlobalReport getGlobalReport() throws InvalidRequest
    {
      return (GlobalReport)(GlobalReport)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    
    /**
     * True only when the read neither throws InvalidRequest nor yields null.
     */
    public boolean existsGlobalReport()
    {
      try
      {
        return getGlobalReport() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
  }
  
    
  
  /**
   * Middle level of the request tree; it holds exactly one CenMamReport at offset 0 of its complex
   * definitions.
   */
  public static class GlobalReport extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    
    
    /**
     * Registers the CenMamReport child and stores its base index for getCenMamReport.
     */
    protected  GlobalReport(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      ExchangeStructure[] complexDefinitions = {new CenMamReport()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
    }
    
    public  GlobalReport()
    {
      this("GlobalReport", false, false);
      
      
      
      
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    
    
    /**
     * Returns instance 0 of the CenMamReport child.
     */
    public CenMamReport getCenMamReport() throws InvalidRequest
    {
      return (CenMamReport)(CenMamReport)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    
    public boolean existsCenMamReport()
    {
      try
      {
        return getCenMamReport() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
    
  
    
    
    /**
     * Report parameters: six simple fields plus two child lists. The getters rely on the exact
     * order in which the constructor appends the fields and lists.
     */
    public static class CenMamReport extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;
      
      
      protected  CenMamReport(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // Array order fixes the offsets: id_parameter 0, begin_date 1, end_date 2, num_stations 3,
        // num_class 4, id_property 5. Inserting or reordering an entry shifts every getter below.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_String("id_parameter", "ID_PARAMETER", true),
            new ExchangeVariable_DateTime("begin_date", "Fecha de inicio para el informe", true),
            new ExchangeVariable_DateTime("end_date", "Fecha de fin para el informe", true),
            new ExchangeVariable_Long("num_stations", "NUM_STATIONS", true),
            new ExchangeVariable_Long("num_class", "NUM_CLASS", true),
            new ExchangeVariable_Long("id_property", "il_id_property", true)
        };
        
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        
        // StationsList lands at offset 0 and LimitClassList at offset 1 from the complex base.
        ExchangeStructure[] complexDefinitions = {new StationsList(), new LimitClassList()};
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
      }
      
      public  CenMamReport()
      {
        this("CenMam_Report", false, false);
        
        
        
        
        
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      
      
      public StationsList getStationsList() throws InvalidRequest
      {
        return (StationsList)(StationsList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
      }
      
      public boolean existsStationsList()
      {
        try
        {
          return getStationsList() != null;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      /**
       * Offset 1 selects LimitClassList, the second entry of the complex array.
       */
      public LimitClassList getLimitClassList() throws InvalidRequest
      {
        return (LimitClassList)(LimitClassList)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
      }
      
      public boolean existsLimitClassList()
      {
        try
        {
          return getLimitClassList() != null;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      
      
      /**
       * Reads offset 0 with the false flag and casts the value to String.
       */
      public String getIdParameter() throws InvalidRequest
      {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
      }
      
      public boolean existsIdParameter()
      {
        try
        {
          return getIdParameter() != null;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      public java.util.Date getBeginDate() throws InvalidRequest
      {
      	// The raw value is passed to the time-zone helper together with the id of the user in the
      	// session written on this thread. A session with a user must be written before any date is read.
      	java.util.Date serverDate = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
      	return CenBdiTimeZoneHelper.getInstance().convertToServerDate(serverDate, __CenMamReportEnelInquinante__.currentSession().getUser().getId());
      }
      
      /**
       * Calls getBeginDate, so it runs the full time-zone conversion and depends on the session
       * exactly as the getter does.
       */
      public boolean existsBeginDate()
      {
        try
        {
          return getBeginDate() != null;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      /**
       * Reads offset 2 and applies the same session-based conversion as getBeginDate.
       */
      public java.util.Date getEndDate() throws InvalidRequest
      {
      	java.util.Date serverDate = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
      	return CenBdiTimeZoneHelper.getInstance().convertToServerDate(serverDate, __CenMamReportEnelInquinante__.currentSession().getUser().getId());
      }
      
      public boolean existsEndDate()
      {
        try
        {
          return getEndDate() != null;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      /**
       * The value comes back boxed, which lets existsNumStations compare it with null.
       */
      public Long getNumStations() throws InvalidRequest
      {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
      }
      
      public boolean existsNumStations()
      {
        try
        {
          return getNumStations() != null;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      /**
       * Reads offset 4, num_class, as a boxed Long.
       */
      public Long getNumClass() throws InvalidRequest
      {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
      }
      
      public boolean existsNumClass()
      {
        try
        {
          return getNumClass() != null;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      /**
       * Unlike the other simple getters, this one reads offset 5 with the true flag and unboxes
       * the result to a primitive long.
       */
      public long getIdProperty() throws InvalidRequest
      {
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true)).longValue();
      }
      
      /**
       * The getter returns a primitive, so nothing is compared with null. The check succeeds
       * whenever the read does not throw InvalidRequest.
       */
      public boolean existsIdProperty()
      {
        try
        {
          getIdProperty();
          return true;
        }
        catch (InvalidRequest ex)
        {
          return false;
        }
      }
      
      /**
       * Holds every station id as repeated values of one variable, read by count and by instance
       * index.
       */
      public static class StationsList extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        /**
         * One variable, id_secuencial_elementos, at offset 0.
         */
        protected  StationsList(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
              new ExchangeVariable_String("id_secuencial_elementos", "ID", true)
          };
          
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public  StationsList()
        {
          this("stations_list", false, false);
          
          
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        
        
        /**
         * Number of station ids held. Valid instance indexes for getIdSecuencialElementos run from
         * 0 to this count minus 1.
         */
        public int getIdSecuencialElementosCount() throws InvalidRequest
        {
          return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
        }
        
        public String getIdSecuencialElementos(int nInstance) throws InvalidRequest
        {
          return (String) simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(nInstance);
        }
        
        /**
         * An empty list, or a read that throws InvalidRequest, reports false.
         */
        public boolean existsIdSecuencialElementos()
        {
          try
          {
            return getIdSecuencialElementosCount() > 0;
          }
          catch (InvalidRequest ex)
          {
            return false;
          }
        }
        
      }
      
      /**
       * Holds the limit values as repeated Double values of one variable, mirroring StationsList.
       */
      public static class LimitClassList extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected  LimitClassList(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
              new ExchangeVariable_Double("value_limit", "VALUE_LIMIT", true)
          };
          
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public  LimitClassList()
        {
          this("limit_class_list", false, false);
          
          
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        
        
        /**
         * Number of limit values. Instance indexes for getValueLimit run from 0 to this count
         * minus 1.
         */
        public int getValueLimitCount() throws InvalidRequest
        {
          return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
        }
        
        /**
         * Returns the value at the given instance index, cast to Double.
         */
        public Double getValueLimit(int nInstance) throws InvalidRequest
        {
          return (Double) simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(nInstance);
        }
        
        /**
         * False when no values are held or the count read throws InvalidRequest.
         */
        public boolean existsValueLimit()
        {
          try
          {
            return getValueLimitCount() > 0;
          }
          catch (InvalidRequest ex)
          {
            return false;
          }
        }
        
      }
      
    }
    
  }
  
}
