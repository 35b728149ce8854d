/*
 * Describes the result of registering client log text as three string fields on one flat structure
 * with no child structures. register_log_result, register_log_error and register_log_path are
 * filled through their setters, and each setter writes the value and then updates the same field
 * entry. Like the matching request, the class keeps a static Session shared by all its instances.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiRegisterClientLogResulResult extends Result, IValidable
{
  public void setRegisterLogResult( String value ) throws InvalidResult;
  public void setRegisterLogError( String value ) throws InvalidResult;
  public void setRegisterLogPath( String value ) throws InvalidResult;
  public static class __CenBdiRegisterClientLogResul__ extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    /**
     * One reference per class, not per object, so writeSession changes it for every instance.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };
    protected __CenBdiRegisterClientLogResul__( String strName, boolean bRepeatable, boolean bMandatory )
    {
        super( strName, bRepeatable, bMandatory );
        // The three setters use positions 0, 1 and 2 of this array, so the field order here fixes
        // which setter writes which name.
        ExchangeVariable[] simpleDefinitions =
        {
          new ExchangeVariable_String( "register_log_result", "OK/NOK" ),
          new ExchangeVariable_String( "register_log_error", "Si ha ocurrido algun error, se indica cual" ),
          new ExchangeVariable_String( "register_log_path", "Indica la ruta y el nombre del fichero almacenado" )
        };
        nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public __CenBdiRegisterClientLogResul__()
    {
      this( "CenBdiRegisterClientLogResul", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }
    /**
     * Package-private, so only code in this package can swap the shared Session.
     */
    void writeSession( Session value )
    {
      SESSION = value;
    }
    Session readSession()
    {
      return SESSION;
    }
    public void setRegisterLogResult( String value ) throws InvalidResult
    {
      // A null value is passed to the write unchanged; no check is made here.
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition+0 ], value );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+0 ] );
    }
    public void setRegisterLogError( String value ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition+1 ], value );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+1 ] );
    }
    public void setRegisterLogPath( String value ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition+2 ], value );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition+2 ] );
    }
  }
}
