/*
 * Decodes a request whose payload is a single String, Des_Sesion. A root CenBdiInsertPAgrSession
 * structure holds one child, Insert_PAgrSession, which declares that variable. The root's getter
 * returns the child, and the child's getter returns the string. Each reads at a stored base index
 * plus offset 0.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiInsertPAgrSessionRequest extends Request,IValidable
{  
  InsertPAgrSession getInsertPAgrSession()
    throws InvalidRequest;

  // ---  Eventos
  static public class __CenBdiInsertPAgrSession__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;

    protected __CenBdiInsertPAgrSession__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] ExchangeStructures = new ExchangeStructure[] 
      {
        new InsertPAgrSession()
      };

      // appendComplexDefinitions returns the index of the first structure appended here;
      // getInsertPAgrSession adds 0 to it to reach InsertPAgrSession.
      this.nInitialComplexDefinition = appendComplexDefinitions(ExchangeStructures);
    }

    public __CenBdiInsertPAgrSession__() 
    {
      this("CenBdiInsertPAgrSession",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public InsertPAgrSession getInsertPAgrSession()
      throws InvalidRequest
    {
      // Casts instance 0 of that definition to InsertPAgrSession; any InvalidRequest from the
      // lookup reaches the caller.
      return (ICenBdiInsertPAgrSessionRequest.InsertPAgrSession)
        this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
 }       

// ---  Nodos
  static public class InsertPAgrSession extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;

    protected InsertPAgrSession(String strName,boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // A single variable, so its position is 0 and the getter needs no other offset.
      ExchangeVariable[] ExchangeVariables = new ExchangeVariable[] 
      {     
        new ExchangeVariable_String("Des_Sesion",
          "Descripción de la nueva sesión",true)
      };

      this.nInitialSimpleDefinition = appendSimpleDefinitions(ExchangeVariables);
    }

    public InsertPAgrSession() 
    {
      this("Insert_PAgrSession",true,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }           

    //---------------------- Metodos Get de las variables simples
    public String getDesSesion() 
        throws InvalidRequest 
    {
      // Returns the String at position 0 as read. Because String needs no unboxing, a null from
      // readFieldValue passes straight through to the caller, unlike the long getters of the
      // session-initialisation request.
      return (String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
    }   
  }
}
