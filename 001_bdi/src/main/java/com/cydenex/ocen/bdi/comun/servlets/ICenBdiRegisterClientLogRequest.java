/*
 * Describes the request that registers client log text, with read access and presence checks. The
 * outer CenBdiRegisterClientLog structure holds one Cliente_Log child. Cliente_Log carries an
 * information_type string and one lista_text_log child, whose text_log field holds many string
 * values. Each exists method wraps its getter and turns an InvalidRequest into false, so callers
 * can test for a part before reading it. The outer class also keeps a static Session that
 * writeSession and readSession share.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiRegisterClientLogRequest extends Request, IValidable
{
  public ClienteLog getClienteLog() throws InvalidRequest;
  public boolean existsClienteLog();
  public static class __CenBdiRegisterClientLog__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session reference is shared by every instance of this class and is replaced
     * for all of them by writeSession; the anonymous subclass defines initialValue to return a
     * fresh Session.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };
    protected __CenBdiRegisterClientLog__( String strName, boolean bRepeatable, boolean bMandatory )
    {
        // The flags are passed on in the same order this constructor receives them.
        super( strName, bRepeatable, bMandatory );
        ExchangeStructure[] complexDefinitions =
        {
          new ClienteLog()         };
        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiRegisterClientLog__()
    {
      this( "CenBdiRegisterClientLog", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }
    /**
     * Package-private; this assigns the shared static field, not per-instance state.
     */
    void writeSession( Session value )
    {
      SESSION = value;
    }
    Session readSession()
    {
      return SESSION;
    }
    public ClienteLog getClienteLog() throws InvalidRequest
    {
      return (ClienteLog)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance( 0 );
    }
    /**
     * True only when getClienteLog returns a non-null instance without throwing; an InvalidRequest
     * yields false instead of propagating.
     */
    public boolean existsClienteLog()
    {
      try
      {
        return getClienteLog()!=null
;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
  }
  public static class ClienteLog extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    protected ClienteLog( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      ExchangeVariable[] simpleDefinitions =
      {
        new ExchangeVariable_String( "information_type", "type information LOGUSER, UNEXPECTED_ERRORS, BUSINESS_ERRORS", true )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
      ExchangeStructure[] complexDefinitions =
      {
        new ListaTextLog()         };
      nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public ClienteLog()
    {
      this( "Cliente_Log", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }
    public ListaTextLog getListaTextLog() throws InvalidRequest
    {
      return (ListaTextLog)readFinalStructureForRead( nInitialComplexDefinition+0 ).readInstance( 0 );
    }
    public boolean existsListaTextLog()
    {
      try
      {
        return getListaTextLog()!=null
;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public String getInformationType() throws InvalidRequest
    {
      return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+0 ], false );
    }
    public boolean existsInformationType()
    {
      try
      {
        return getInformationType()!=null;
      }
      catch( InvalidRequest ex )
      {
        return false;
      }
    }
    public static class ListaTextLog extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      protected ListaTextLog( String strName, boolean bRepeatable, boolean bMandatory )
      {
        super( strName, bRepeatable, bMandatory );
        ExchangeVariable[] simpleDefinitions =
        {
          new ExchangeVariable_String( "text_log", "text to register", true )
        };
        nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
      }
      public ListaTextLog()
      {
        this( "lista_text_log", false, false );
        writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
      /**
       * Counts the values held by the single text_log variable, which holds a list of strings
       * rather than one value; getTextLog(index) reads one of them.
       */
      public int getTextLogCount() throws InvalidRequest
      {
        return simpleDefinitions[ nInitialSimpleDefinition+0 ].getValueCount();
      }
      /**
       * Valid indexes run from 0 to getTextLogCount() minus 1.
       */
      public String getTextLog( int index ) throws InvalidRequest
      {
        return (String)simpleDefinitions[ nInitialSimpleDefinition+0 ].getValueObj( index );
      }
      /**
       * True when at least one text value is present; a count of 0 and an InvalidRequest both give
       * false.
       */
      public boolean existsTextLog()
      {
        try
        {
          return getTextLogCount()>0;
        }
        catch( InvalidRequest ex )
        {
          return false;
        }
      }
    }
  }
}
