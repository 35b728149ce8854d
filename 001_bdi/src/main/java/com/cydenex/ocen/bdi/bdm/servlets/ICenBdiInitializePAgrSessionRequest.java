/*
 * Decodes a request that names a session by code together with an optimistic-lock value. A root
 * CenBdiInitializePAgrSession structure holds one Initialize_PAgrSession child, which declares two
 * Long variables. The constructors append their definitions and keep the base index. The getters
 * read at that base plus a fixed offset, and the child's getters return primitive long values.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiInitializePAgrSessionRequest extends Request,IValidable
{  
  InitializePAgrSession getInitializePAgrSession()
    throws InvalidRequest;

  // ---  Eventos
  static public class __CenBdiInitializePAgrSession__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;

    protected __CenBdiInitializePAgrSession__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] ExchangeStructures = new ExchangeStructure[] 
      {
        new InitializePAgrSession()
      };

      this.nInitialComplexDefinition = appendComplexDefinitions(ExchangeStructures);
    }

    public __CenBdiInitializePAgrSession__() 
    {
      this("CenBdiInitializePAgrSession",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Takes instance 0 of the child registered at offset 0 and casts it to InitializePAgrSession;
     * an InvalidRequest propagates to the caller.
     */
    public InitializePAgrSession getInitializePAgrSession()
      throws InvalidRequest
    {
      return (ICenBdiInitializePAgrSessionRequest.InitializePAgrSession)
        this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
 }       

// ---  Nodos
  static public class InitializePAgrSession extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;

    protected InitializePAgrSession(String strName,boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // The order matters: Cod_Session sits at position 0 and Optimist_Lock at position 1,
      // matching the offsets used by getCodSession and getOptimistLock.
      ExchangeVariable[] ExchangeVariables = new ExchangeVariable[] 
      {     
        new ExchangeVariable_Long("Cod_Session",
          "Código de la sesión que hay que inicializar",true),
        new ExchangeVariable_Long("Optimist_Lock",
          "",true)  
      };

      this.nInitialSimpleDefinition = appendSimpleDefinitions(ExchangeVariables);
    }

    public InitializePAgrSession() 
    {
      this("Initialize_PAgrSession",true,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }           

    //---------------------- Metodos Get de las variables simples
    public long getCodSession() 
        throws InvalidRequest 
    {
      // The Long read at position 0 is unboxed to the primitive long return type, so a null value
      // would raise NullPointerException instead of being returned. Here readFieldValue is called
      // with true, unlike the String getters in the neighbouring requests.
      return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],true);
    }   
    
    public long getOptimistLock() 
        throws InvalidRequest 
    {
      // Same pattern as getCodSession, at position 1; a null here would likewise fail during
      // unboxing.
      return (Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+1],true);
    }
  }
}
