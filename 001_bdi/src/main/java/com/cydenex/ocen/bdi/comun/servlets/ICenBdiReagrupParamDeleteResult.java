/*
 * Describes the result of deleting a grouping as a nested exchange structure. The outer
 * CenBdiReagrupParamDelete structure holds one Grouping child, and that child carries a single
 * boolean delete flag. Callers build a Grouping, set its flag, then pass it to setGrouping on the
 * outer structure, which writes it as the only instance of the child definition and refreshes that
 * definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReagrupParamDeleteResult extends Result, IValidable
{
  public void setGrouping( Grouping value ) throws InvalidResult;
  public static class __CenBdiReagrupParamDelete__ extends ExchangeStructure
  {
    /**
     * Offset returned when the child definitions were appended; the setter adds its fixed position
     * to it to reach the right entry.
     */
    private int nInitialComplexDefinition;
    protected __CenBdiReagrupParamDelete__( String strName, boolean bRepeatable, boolean bMandatory )
    {
        super( strName, bMandatory, bRepeatable );
        ExchangeStructure[] complexDefinitions =
        {
          new Grouping()         };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiReagrupParamDelete__()
    {
      this( "CenBdiReagrupParamDelete", false, false );
      writeArranger( new StructureArrangerNudeImpl( this ) );
    }
    public void setGrouping( Grouping value ) throws InvalidResult
    {
      // Writes the given Grouping as the only instance and then calls updateComplexStructure on
      // the same definition entry; both calls must use the same offset so the refreshed entry is
      // the one just written.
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
      ExchangeVariable[] simpleDefinitions =
      {
        new ExchangeVariable_Boolean( "delete", "flag delete", true )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public Grouping()
    {
      this( "Grouping", false, false );
      writeArranger( new StructureArrangerNudeImpl( this ) );
    }
    public void setDelete( boolean value ) throws InvalidResult
    {
      // The primitive flag is boxed before writing because the field write takes an object;
      // position 0 is the delete variable, the only one declared.
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition+0 ], new Boolean( value ) );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+0 ] );
    }
  }
}
