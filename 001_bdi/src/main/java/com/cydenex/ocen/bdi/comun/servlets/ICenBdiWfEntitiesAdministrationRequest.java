/*
 * Describes the request for CenBdiWfEntitiesAdministration, which carries one String field,
 * "sentencia". The interface declares the accessors. The nested structure class registers the
 * field in its constructor and reads it back by slot index. A static Session is shared by every
 * instance of that class.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;

/**
 * Estructura Request del micro CenBdiWfEntitiesAdministration.
 */
public interface ICenBdiWfEntitiesAdministrationRequest extends isf.servlets.Request,isf.servlets.IValidable
{
  /**
   * Recupera el argumento sentencia de la estructura Request.
   *  La sentencia a realizar
   * @return Argumento de request por referencia.
   * @throws InvalidRequest Si el argumento no es valido.
   */
  java.lang.String getSentencia() throws isf.servlets.InvalidRequest;
  boolean existsSentencia();
  /**
   * This class is not declared to implement the interface above, but it provides getSentencia and
   * existsSentencia with matching signatures.
   */
  static class __CenBdiWfEntitiesAdministration__ extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialSimpleDefinition;
    static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); }}; 
    protected __CenBdiWfEntitiesAdministration__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      final isf.servlets.ExchangeVariable []simpleDefinitions=new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_String("sentencia","La sentencia a realizar",true),
      };
      // The returned value is the base index of the appended entries. Getters add each entry's
      // position in this local array, so "sentencia", at position 0, is read at base+0.
      nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
    }
    public __CenBdiWfEntitiesAdministration__() 
    {
      this("CenBdiWfEntitiesAdministration",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    void writeSession(isf.servlets.Session session)
    {
      // SESSION is static, so this replaces the session for all instances at once.
      SESSION=session;
    }
    isf.servlets.Session readSession()
    {
      return SESSION;
    }
    public java.lang.String getSentencia() throws isf.servlets.InvalidRequest
    {
      return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }
    public boolean existsSentencia()
    {
      try 
      { 
        // Any InvalidRequest from the read is caught and reported as false, so an absent value and
        // an invalid one give the same answer.
        return getSentencia()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
  }
}
