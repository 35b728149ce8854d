/*
 * Describes a request that filters calendar shifts for a node, and reads its fields with presence
 * checks. The outer CenBdiRelaCalendarTurnos structure holds six scalar fields and one
 * turno_nodo_list child, whose single idTurno variable holds many long values. The String and Date
 * getters return objects, and their exists methods test for null. The three scalar long getters
 * pass true to readFieldValue and unbox the result, so their exists methods only check that no
 * InvalidRequest is thrown. A static Session is shared across instances through writeSession and
 * readSession.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public interface ICenBdiRelaCalendarTurnosRequest extends Request, IValidable
{
  public TurnoNodoList getTurnoNodoList() throws InvalidRequest;
  public boolean existsTurnoNodoList();
  public String getIdSecuencial() throws InvalidRequest;
  public boolean existsIdSecuencial();
  public Date getFechaInicio() throws InvalidRequest;
  public boolean existsFechaInicio();
  public Date getFechaFin() throws InvalidRequest;
  public boolean existsFechaFin();
  public long getCodTipoEntidad() throws InvalidRequest;
  public boolean existsCodTipoEntidad();
  public long getDesglose() throws InvalidRequest;
  public boolean existsDesglose();
  public long getIndTurnoNodo() throws InvalidRequest;
  public boolean existsIndTurnoNodo();
  public static class __CenBdiRelaCalendarTurnos__ extends ExchangeStructure3
  {
    /**
     * Two offsets are kept because this structure appends both simple and complex definitions;
     * each getter adds its fixed position to the matching one.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    /**
     * Shared by every instance of this class; the anonymous subclass returns a new Session from
     * initialValue.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };
    protected __CenBdiRelaCalendarTurnos__( String strName, boolean bRepeatable, boolean bMandatory )
    {
        super( strName, bRepeatable, bMandatory );
        // Getters reach these entries by positions 0 to 5 in this order, so reordering entries
        // changes which field each getter reads. desglose and ind_turno_nodo omit the third
        // argument that the other four pass as true.
        ExchangeVariable[] simpleDefinitions =
        {
          new ExchangeVariable_String( "id_secuencial", "Nodo asociado", true ),
          new ExchangeVariable_DateTime( "fecha_inicio", "Fecha inicio filtrado", true ),
          new ExchangeVariable_DateTime( "fecha_fin", "Fecha fin filtrado", true ),
          new ExchangeVariable_Long( "cod_tipo_entidad", "C\u00F3digo tipo entidad", true ),
          new ExchangeVariable_Long( "desglose", "1 Si se quiere el desglose de todos los turnos del a\u00F1o en curso" ),
          new ExchangeVariable_Long( "ind_turno_nodo", "1 Si se quiere devolver todos los turnos configurados para el id_secuencial" )
        };
        nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        ExchangeStructure[] complexDefinitions =
        {
          new TurnoNodoList()         };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiRelaCalendarTurnos__()
    {
      this( "CenBdiRelaCalendarTurnos", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }
    void writeSession( Session value )
    {
      SESSION = value;
    }
    Session readSession()
    {
      return SESSION;
    }
    public TurnoNodoList getTurnoNodoList() throws InvalidRequest
    {
      return (TurnoNodoList)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance( 0 );
    }
    /**
     * Maps an InvalidRequest to false and otherwise tests for a non-null instance of child 0.
     */
    public boolean existsTurnoNodoList()
    {
      try
      {
        return getTurnoNodoList()!=null
;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public String getIdSecuencial() throws InvalidRequest
    {
      return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+0 ], false );
    }
    public boolean existsIdSecuencial()
    {
      try
      {
        return getIdSecuencial()!=null;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public Date getFechaInicio() throws InvalidRequest
    {
      // The DateTime variable's value is cast to java.util.Date.
      return (Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+1 ], false );
    }
    public boolean existsFechaInicio()
    {
      try
      {
        return getFechaInicio()!=null;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public Date getFechaFin() throws InvalidRequest
    {
      return (Date)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+2 ], false );
    }
    public boolean existsFechaFin()
    {
      try
      {
        return getFechaFin()!=null;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public long getCodTipoEntidad() throws InvalidRequest
    {
      // Passes true as the second argument, unlike the String and Date getters, and unboxes the
      // Long into the primitive return type.
      return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+3 ], true ));
    }
    /**
     * A primitive cannot be tested for null, so presence means only that getCodTipoEntidad
     * returned without an InvalidRequest.
     */
    public boolean existsCodTipoEntidad()
    {
      try
      {
        getCodTipoEntidad();
        return true;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public long getDesglose() throws InvalidRequest
    {
      // Same pattern as getCodTipoEntidad, reading position 4.
      return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+4 ], true ));
    }
    public boolean existsDesglose()
    {
      try
      {
        getDesglose();
        return true;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public long getIndTurnoNodo() throws InvalidRequest
    {
      // Same pattern, reading position 5.
      return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+5 ], true ));
    }
    public boolean existsIndTurnoNodo()
    {
      try
      {
        getIndTurnoNodo();
        return true;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
  }
  public static class TurnoNodoList extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected TurnoNodoList( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      ExchangeVariable[] simpleDefinitions =
      {
        new ExchangeVariable_Long( "idTurno", "id del turno al que le vamos a setear la descripcion" )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public TurnoNodoList()
    {
      this( "turno_nodo_list", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }
    /**
     * Counts the values in the single idTurno variable; getIdTurno(index) accepts 0 to this count
     * minus 1, so a count of 3 allows indexes 0, 1 and 2.
     */
    public int getIdTurnoCount() throws InvalidRequest
    {
      return simpleDefinitions[ nInitialSimpleDefinition+0 ].getValueCount();
    }
    public long getIdTurno( int index ) throws InvalidRequest
    {
      // Each value is cast to Long and unboxed to long.
      return ((Long)simpleDefinitions[ nInitialSimpleDefinition+0 ].getValueObj( index ));
    }
    public boolean existsIdTurno()
    {
      try
      {
        // An empty list with a count of 0 gives false, just as an InvalidRequest does.
        return getIdTurnoCount()>0;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
  }
}
