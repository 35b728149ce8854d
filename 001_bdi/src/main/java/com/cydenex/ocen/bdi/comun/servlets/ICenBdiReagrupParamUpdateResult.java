/*
 * Describes the result returned after a grouping is updated, and is built by writing rather than
 * reading. The outer CenBdiReagrupParamUpdate structure holds a single Grouping. Grouping carries
 * a modified flag, the optimist_lock value and the id_sec_grouping key. A caller fills a Grouping
 * through its setters and then passes it to setGrouping on the outer structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReagrupParamUpdateResult extends Result, IValidable
{
  public void setGrouping( Grouping value ) throws InvalidResult;
  public static class __CenBdiReagrupParamUpdate__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    protected __CenBdiReagrupParamUpdate__( String strName, boolean bRepeatable, boolean bMandatory )
    {
        super( strName, bMandatory, bRepeatable );
        ExchangeStructure[] complexDefinitions =
        {
          new Grouping()         };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiReagrupParamUpdate__()
    {
      this( "CenBdiReagrupParamUpdate", false, false );
      writeArranger( new StructureArrangerNudeImpl( this ) );
    }
    public void setGrouping( Grouping value ) throws InvalidResult
    {
      // Stores the Grouping as the only instance of child 0 and then refreshes that same
      // definition entry.
      readFinalStructureForWrite( nInitialComplexDefinition+0 ).writeOnlyInstance( value );
      updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
    }
  }
  public static class Grouping extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    protected Grouping( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bMandatory, bRepeatable );
      // setModified, setOptimistLock and setIdSecGrouping use positions 0, 1 and 2 of this array
      // in that order, so the entries must keep this order.
      ExchangeVariable[] simpleDefinitions =
      {
        new ExchangeVariable_Boolean( "modified", "flag modified", true ),
        new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK", true ),
        new ExchangeVariable_Long( "id_sec_grouping", "ID" )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public Grouping()
    {
      this( "Grouping", false, false );
      writeArranger( new StructureArrangerNudeImpl( this ) );
    }
    public void setModified( boolean value ) throws InvalidResult
    {
      // Boxes the primitive flag before writing, then calls updateSimpleStructure on the same
      // entry, as every setter here does.
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition+0 ], new Boolean( value ) );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+0 ] );
    }
    public void setOptimistLock( Long value ) throws InvalidResult
    {
      // The Long is written as given with no boxing step, so a null argument is passed straight to
      // the write.
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition+1 ], value );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+1 ] );
    }
    public void setIdSecGrouping( Long value ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition+2 ], value );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+2 ] );
    }
  }
}
