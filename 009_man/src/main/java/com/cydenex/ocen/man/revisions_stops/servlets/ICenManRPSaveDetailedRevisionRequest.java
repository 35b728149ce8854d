/*
 * Exposes an incoming save request for a detailed revision as a typed view over an exchange
 * structure. The interface pairs each field with a getter and an exists check, and the nested
 * classes build the structure those calls read. The __CenManRPSaveDetailedRevision__ constructor
 * registers twenty-three simple fields and one LevelList child, and each of its getters reads a
 * value by the position at which it was registered. LevelList in turn holds LevelsName entries,
 * each with a level number and a level name. The four date getters also pass the raw value and the
 * id of the session's user through a time-zone helper.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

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
 * Each getter throws InvalidRequest when its value cannot be read. The matching exists method
 * turns both that failure and a null value into false, so callers can test optional fields without
 * handling the exception.
 */
public interface ICenManRPSaveDetailedRevisionRequest
  extends Request, IValidable
{
  LevelList getLevelList()
    throws InvalidRequest;
  
  boolean existsLevelList();
  
  Long getIdRevision()
    throws InvalidRequest;
  
  boolean existsIdRevision();
  
  String getMode()
    throws InvalidRequest;
  
  boolean existsMode();
  
  String getCodRevision()
    throws InvalidRequest;
  
  boolean existsCodRevision();
  
  String getCodType()
    throws InvalidRequest;
  
  boolean existsCodType();
  
  String getDesC()
    throws InvalidRequest;
  
  boolean existsDesC();
  
  String getDesX()
    throws InvalidRequest;
  
  boolean existsDesX();
  
  String getCodState()
    throws InvalidRequest;
  
  boolean existsCodState();
  
  Long getIdPersonCharge()
    throws InvalidRequest;
  
  boolean existsIdPersonCharge();
  
  Long getIdSecElem()
    throws InvalidRequest;
  
  boolean existsIdSecElem();
  
  Date getFecIniAnt()
    throws InvalidRequest;
  
  boolean existsFecIniAnt();
  
  Date getFecEndAnt()
    throws InvalidRequest;
  
  boolean existsFecEndAnt();
  
  Date getFecIniReal()
    throws InvalidRequest;
  
  boolean existsFecIniReal();
  
  Date getFecEndReal()
    throws InvalidRequest;
  
  boolean existsFecEndReal();
  
  Double getHoursAnt()
    throws InvalidRequest;
  
  boolean existsHoursAnt();
  
  Double getCostAnt()
    throws InvalidRequest;
  
  boolean existsCostAnt();
  
  Long getNumLevels()
    throws InvalidRequest;
  
  boolean existsNumLevels();
  
  Long getLevelOt()
    throws InvalidRequest;
  
  boolean existsLevelOt();
  
  String getCodServExe()
    throws InvalidRequest;
  
  boolean existsCodServExe();
  
  String getTypeBudget()
    throws InvalidRequest;
  
  boolean existsTypeBudget();
  
  Long getLevelBudget()
    throws InvalidRequest;
  
  boolean existsLevelBudget();
  
  Long getDayAdvance()
    throws InvalidRequest;
  
  boolean existsDayAdvance();
  
  Long getCopyOts()
    throws InvalidRequest;
  
  boolean existsCopyOts();
  
  Boolean getFlgActAuto()
    throws InvalidRequest;
  
  boolean existsFlgActAuto();
  
  /**
   * Concrete request structure behind the interface. It keeps the start offsets of its own
   * definitions and the session used for date conversion.
   */
  static class __CenManRPSaveDetailedRevision__
    extends ExchangeStructure3
  {
    /**
     * Start indices returned when the fields and the child are appended. Every accessor adds its
     * fixed position to one of these, so the definition arrays below must keep their order.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    // default session for requests that have not been given their own
    static Session SESSION = new Session()
    {
      // Gives this default Session a new, empty Session as its initial value.
      protected Session initialValue()
      {
        return new Session();
      }
    };
    // session whose user drives the time zone conversion of the dates
    private Session session = SESSION;
    
    /**
     * Appends the simple fields first and the LevelList child second. The order inside
     * simpleDefinitions fixes each getter's offset. For example, Fec_Ini_Ant is the tenth entry,
     * so getFecIniAnt reads nInitialSimpleDefinition + 9. Inserting an entry ahead of it would
     * move every later getter onto the wrong field.
     */
    protected __CenManRPSaveDetailedRevision__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("Id_Revision", "You go of the revision that is going away to copy"), 
        new ExchangeVariable_String("Mode", "Way in which the panel opens itself", true), 
        new ExchangeVariable_String("Cod_Revision", "Code of revision", true), 
        new ExchangeVariable_String("Cod_Type", "Tupe of revision", true), 
        new ExchangeVariable_String("Des_C", "Short descrition of revision", true), 
        new ExchangeVariable_String("Des_X", "Large descrition of revision"), 
        new ExchangeVariable_String("Cod_State", "Code state of revision", true), 
        new ExchangeVariable_Long("Id_PersonCharge", "id of person in charge", true), 
        new ExchangeVariable_Long("Id_Sec_Elem", "id secuencial element", true), 
        new ExchangeVariable_DateTime("Fec_Ini_Ant", "First anticipate date", true), 
        new ExchangeVariable_DateTime("Fec_End_Ant", "Last anticipate date", true), 
        new ExchangeVariable_DateTime("Fec_Ini_Real", "Real Init Date"), 
        new ExchangeVariable_DateTime("Fec_End_Real", "Real End Date"), 
        new ExchangeVariable_Double("Hours_Ant", "Anticipate hours", true), 
        new ExchangeVariable_Double("Cost_Ant", "Anticipate cost", true), 
        new ExchangeVariable_Long("Num_levels", "Amoutn of levels", true), 
        new ExchangeVariable_Long("Level_Ot", "Height of the tree to which they are possible to be hung You order of Work", true), 
        new ExchangeVariable_String("Cod_Serv_Exe", "Service executor", true), 
        new ExchangeVariable_String("Type_Budget", "Cost Investment", true), 
        new ExchangeVariable_Long("Level_Budget", "Level from as can be budgeted", true), 
        new ExchangeVariable_Long("Day_Advance", "user id Node"), 
        new ExchangeVariable_Long("Copy_Ots", "Copy ots"), 
        new ExchangeVariable_Boolean("Flg_Act_Auto", "Update Automatic") };
      
      // Offsets in the getters are measured from this returned index, not from zero.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      
      ExchangeStructure[] complexDefinitions = { new ICenManRPSaveDetailedRevisionRequest.LevelList() };
      
      // LevelList is the only complex definition, so getLevelList reads it at this offset + 0.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    /**
     * Builds the top-level structure under the name CenMan_RP_SaveDetailedRevision, passing false
     * for both flags. The arranger is attached only after the constructor above has registered all
     * definitions.
     */
    public __CenManRPSaveDetailedRevision__()
    {
      this("CenMan_RP_SaveDetailedRevision", false, false);
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Replaces the shared default SESSION for this instance only. The date getters take the user
     * id from whatever session is set here, so it should be written before those getters are
     * called.
     */
    void writeSession(Session session)
    {
      this.session = session;
    }
    
    Session readSession()
    {
      return this.session;
    }
    
    public ICenManRPSaveDetailedRevisionRequest.LevelList getLevelList()
      throws InvalidRequest
    {
      // Reads instance 0 of the first complex definition, the LevelList registered in the
      // constructor, and casts it to the request-side LevelList type.
      return (ICenManRPSaveDetailedRevisionRequest.LevelList)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public boolean existsLevelList()
    {
      try
      {
        return getLevelList() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getIdRevision()
      throws InvalidRequest
    {
      // Offset 0 is Id_Revision. Every simple getter in this class passes false as the second
      // argument to readFieldValue.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
    }
    
    public boolean existsIdRevision()
    {
      try
      {
        return getIdRevision() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getMode()
      throws InvalidRequest
    {
      // Mode, Cod_Revision and Cod_Type follow at offsets 1, 2 and 3, each read as a String.
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
    }
    
    public boolean existsMode()
    {
      try
      {
        return getMode() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getCodRevision()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false);
    }
    
    public boolean existsCodRevision()
    {
      try
      {
        return getCodRevision() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getCodType()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false);
    }
    
    public boolean existsCodType()
    {
      try
      {
        return getCodType() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getDesC()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false);
    }
    
    public boolean existsDesC()
    {
      try
      {
        return getDesC() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getDesX()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false);
    }
    
    public boolean existsDesX()
    {
      try
      {
        return getDesX() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getCodState()
      throws InvalidRequest
    {
      // Cod_State is offset 6. Offsets 7 and 8 hold the two Long ids that follow.
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false);
    }
    
    public boolean existsCodState()
    {
      try
      {
        return getCodState() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getIdPersonCharge()
      throws InvalidRequest
    {
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false);
    }
    
    public boolean existsIdPersonCharge()
    {
      try
      {
        return getIdPersonCharge() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getIdSecElem()
      throws InvalidRequest
    {
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false);
    }
    
    public boolean existsIdSecElem()
    {
      try
      {
        return getIdSecElem() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Date getFecIniAnt()
      throws InvalidRequest
    {
      // Reads the raw Date at offset 9 (Fec_Ini_Ant) and passes it, with the session user's id, to
      // CenBdiTimeZoneHelper.convertToServerDate, returning that result. Java evaluates the
      // session and user lookup on every call, even when the field is null. Because
      // existsFecIniAnt catches only InvalidRequest, any other exception from that lookup reaches
      // its caller.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
        (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 9)], false), 
        readSession().getUser().getId());
    }
    
    public boolean existsFecIniAnt()
    {
      try
      {
        return getFecIniAnt() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Date getFecEndAnt()
      throws InvalidRequest
    {
      // Same conversion as getFecIniAnt, applied to offset 10 (Fec_End_Ant).
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
        (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 10)], false), 
        readSession().getUser().getId());
    }
    
    public boolean existsFecEndAnt()
    {
      try
      {
        return getFecEndAnt() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Date getFecIniReal()
      throws InvalidRequest
    {
      // Same conversion, applied to offset 11 (Fec_Ini_Real).
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
        (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 11)], false), 
        readSession().getUser().getId());
    }
    
    public boolean existsFecIniReal()
    {
      try
      {
        return getFecIniReal() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Date getFecEndReal()
      throws InvalidRequest
    {
      // Same conversion, applied to offset 12 (Fec_End_Real). It is the last of the four converted
      // dates.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
        (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 12)], false), 
        readSession().getUser().getId());
    }
    
    public boolean existsFecEndReal()
    {
      try
      {
        return getFecEndReal() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Double getHoursAnt()
      throws InvalidRequest
    {
      // Hours_Ant and Cost_Ant, at offsets 13 and 14, come back as Double with no conversion.
      return (Double)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 13)], false);
    }
    
    public boolean existsHoursAnt()
    {
      try
      {
        return getHoursAnt() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Double getCostAnt()
      throws InvalidRequest
    {
      return (Double)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 14)], false);
    }
    
    public boolean existsCostAnt()
    {
      try
      {
        return getCostAnt() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getNumLevels()
      throws InvalidRequest
    {
      // Offsets 15 to 17 hold Num_levels, Level_Ot and Cod_Serv_Exe. Each cast must match the
      // ExchangeVariable subclass registered at that position: reading a Long slot as a String
      // would throw ClassCastException.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 15)], false);
    }
    
    public boolean existsNumLevels()
    {
      try
      {
        return getNumLevels() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getLevelOt()
      throws InvalidRequest
    {
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 16)], false);
    }
    
    public boolean existsLevelOt()
    {
      try
      {
        return getLevelOt() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getCodServExe()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 17)], false);
    }
    
    public boolean existsCodServExe()
    {
      try
      {
        return getCodServExe() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getTypeBudget()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 18)], false);
    }
    
    public boolean existsTypeBudget()
    {
      try
      {
        return getTypeBudget() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getLevelBudget()
      throws InvalidRequest
    {
      // Level_Budget is offset 19, read as a Long after the String at offset 18.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 19)], false);
    }
    
    public boolean existsLevelBudget()
    {
      try
      {
        return getLevelBudget() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getDayAdvance()
      throws InvalidRequest
    {
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 20)], false);
    }
    
    public boolean existsDayAdvance()
    {
      try
      {
        return getDayAdvance() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getCopyOts()
      throws InvalidRequest
    {
      // Day_Advance and Copy_Ots, at offsets 20 and 21, are both read as Long.
      return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 21)], false);
    }
    
    public boolean existsCopyOts()
    {
      try
      {
        return getCopyOts() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Boolean getFlgActAuto()
      throws InvalidRequest
    {
      // Flg_Act_Auto is the last simple field, at offset 22, and is read as a Boolean that may be
      // null. existsFlgActAuto reports only that a value is present, not whether it is true.
      return (Boolean)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 22)], false);
    }
    
    public boolean existsFlgActAuto()
    {
      try
      {
        return getFlgActAuto() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
  }
  
  /**
   * Child structure returned by getLevelList. It has no simple fields of its own, only the
   * LevelsName entries at its first complex offset.
   */
  public class LevelList
    extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    
    protected LevelList(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      ExchangeStructure[] complexDefinitions = { new ICenManRPSaveDetailedRevisionRequest.LevelList.LevelsName() };
      
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    /**
     * Registers under the name LevelList with false for both flags, and attaches its arranger once
     * the LevelsName definition exists.
     */
    public LevelList()
    {
      this("LevelList", false, false);
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Number of LevelsName instances received. Valid indices for getLevelsName run from 0 to this
     * count minus 1; for example, a count of 3 allows 0, 1 and 2.
     */
    public int getLevelsNameCount()
      throws InvalidRequest
    {
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }
    
    public ICenManRPSaveDetailedRevisionRequest.LevelList.LevelsName getLevelsName(int n)
      throws InvalidRequest
    {
      // Returns instance n of the LevelsName definition, cast to the request-side type.
      return (ICenManRPSaveDetailedRevisionRequest.LevelList.LevelsName)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
    }
    
    public boolean existsLevelsName()
    {
      try
      {
        // An empty list and an unreadable list both report false.
        return getLevelsNameCount() > 0;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    /**
     * One named level: Num_Level at offset 0 and Des_Nivel at offset 1.
     */
    public static class LevelsName
      extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      protected LevelsName(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        ExchangeVariable[] simpleDefinitions = 
        
          new ExchangeVariable[] { new ExchangeVariable_Long("Num_Level", "Level number", true), new ExchangeVariable_String("Des_Nivel", "Level name", true) };
        
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public LevelsName()
      {
        // Passes true as both bRepeatable and bMandatory to the base constructor, unlike the
        // parent structures, which pass false for both.
        this("Levels_Name", true, true);
        
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public Long getNumLevel()
        throws InvalidRequest
      {
        return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
      }
      
      public boolean existsNumLevel()
      {
        try
        {
          return getNumLevel() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public String getDesNivel()
        throws InvalidRequest
      {
        // Des_Nivel is read as a String at offset 1. The Num_Level getter above uses offset 0.
        return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
      }
      
      public boolean existsDesNivel()
      {
        try
        {
          return getDesNivel() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
    }
  }
}
