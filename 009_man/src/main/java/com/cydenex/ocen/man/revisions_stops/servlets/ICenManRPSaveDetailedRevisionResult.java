/*
 * Builds the reply to a detailed-revision save through write-only setters over an exchange
 * structure. The top-level structure carries the revision id, its optimistic-lock value and one
 * LevelList. LevelList collects LevelsName entries, each with a level id, a level number and a
 * lock value, which can be added or removed by index. Each setter writes its value at the fixed
 * offset given by the definition order in its constructor. It then calls updateSimpleStructure or
 * updateComplexStructure on that same definition.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public abstract interface ICenManRPSaveDetailedRevisionResult
  extends Result, IValidable
{
  public abstract void setLevelList(LevelList levelList)
    throws InvalidResult;
  
  public abstract void setIdRevision(Long idRevision)
    throws InvalidResult;
  
  public abstract void setRevOptimistLock(Long revOptimistLock)
    throws InvalidResult;
  
  public static class __CenManRPSaveDetailedRevision__
    extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    
    protected __CenManRPSaveDetailedRevision__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      
      // Id_Revision is offset 0 and Rev_Optimist_Lock is offset 1. setIdRevision and
      // setRevOptimistLock depend on this order.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("Id_Revision", "You go of the revision that is going away to copy", true), new ExchangeVariable_Long("Rev_Optimist_Lock", "optimist lock", true) };
      
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      
      ExchangeStructure[] complexDefinitions = { new ICenManRPSaveDetailedRevisionResult.LevelList() };
      
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenManRPSaveDetailedRevision__()
    {
      this("CenMan_RP_SaveDetailedRevision", false, false);
      
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setLevelList(ICenManRPSaveDetailedRevisionResult.LevelList Level_list)
      throws InvalidResult
    {
      // Stores the list as the only instance of the complex child, then updates that same
      // definition. Both calls use the same offset, so they must change together.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(Level_list);
      updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
    }
    
    public void setIdRevision(Long Id_Revision)
      throws InvalidResult
    {
      // Writes the value, then updates the same definition. A setter that skipped the update call
      // would differ from every other setter here.
      writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], Id_Revision);
      updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
    }
    
    public void setRevOptimistLock(Long Rev_Optimist_Lock)
      throws InvalidResult
    {
      writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], Rev_Optimist_Lock);
      updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
    }
  }
  
  public class LevelList
    extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected LevelList(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      
      ExchangeStructure[] complexDefinitions = { new ICenManRPSaveDetailedRevisionResult.LevelList.LevelsName() };
      
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public LevelList()
    {
      // Registers the list under the name Level_list with false for both flags.
      this("Level_list", false, false);
      
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void addLevelsName(ICenManRPSaveDetailedRevisionResult.LevelList.LevelsName Levels_Name)
      throws InvalidResult
    {
      // Appends one LevelsName instance to the child definition, then updates that definition.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(Levels_Name);
      updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
    }
    
    public void removeLevelsName(int n)
      throws InvalidResult
    {
      // Removes the instance at index n from the current entries, then updates the definition as
      // addLevelsName does.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
      updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
    }
    
    public static class LevelsName
      extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      
      protected LevelsName(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        
        // Level_Id, Num_Level and Optimist_Lock sit at offsets 0, 1 and 2, which the three setters
        // below use. All three are Long.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("Level_Id", "Level code", true), new ExchangeVariable_Long("Num_Level", "Level number", true), new ExchangeVariable_Long("Optimist_Lock", "", true) };
        
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public LevelsName()
      {
        this("Levels_Name", false, true);
        
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setLevelId(Long Level_Id)
        throws InvalidResult
      {
        writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], Level_Id);
        updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
      }
      
      public void setNumLevel(Long Num_Level)
        throws InvalidResult
      {
        writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], Num_Level);
        updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
      }
      
      public void setOptimistLock(Long Optimist_Lock)
        throws InvalidResult
      {
        // Optimist_Lock is the last field, at offset 2.
        writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], Optimist_Lock);
        updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)]);
      }
    }
  }
}
