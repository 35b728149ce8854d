/*
 * Describes the request for CenBdiWfLaunchActionInput, whose only content is a nested WfAction
 * structure with twelve simple fields. The outer structure registers one WfAction as a complex
 * definition and returns its first instance through getWfAction. WfAction registers its fields in
 * a fixed order, and each getter reads the slot at its position in that order. Every exists method
 * turns a null value or an InvalidRequest into false, so callers can test for a field without
 * handling the exception.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;

/**
 * Estructura Request del micro CenBdiWfLaunchActionInput.
 */
public interface ICenBdiWfLaunchActionInputRequest extends isf.servlets.Request,isf.servlets.IValidable
{
  /**
   * Recupera el argumento la estructura Request.
   * @return Argumento de request por referencia.
   * @throws InvalidRequest Si el argumento no es valido.
   */
  WfAction getWfAction() throws isf.servlets.InvalidRequest;
  boolean existsWfAction();
  static class __CenBdiWfLaunchActionInput__ extends isf.servlets.ExchangeStructure3 
  {
    /**
     * Base index returned by appendComplexDefinitions. WfAction is entry 0, so getWfAction reads
     * definition base+0.
     */
    private int nInitialComplexDefinition;
    /**
     * This field is static, so one Session is shared by every instance of this nested class until
     * writeSession replaces it.
     */
    static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); }}; 
    protected __CenBdiWfLaunchActionInput__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      final isf.servlets.ExchangeStructure []complexDefinitions=new isf.servlets.ExchangeStructure[] {
        new WfAction(),
      };
      nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiWfLaunchActionInput__() 
    {
      // The structure takes the micro's name and is neither repeatable nor mandatory. The arranger
      // is written only after the three-argument constructor has appended the definitions.
      this("CenBdiWfLaunchActionInput",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    void writeSession(isf.servlets.Session session)
    {
      SESSION=session;
    }
    isf.servlets.Session readSession()
    {
      return SESSION;
    }
    public WfAction getWfAction() throws isf.servlets.InvalidRequest
    {
      // WfAction is built with bRepeatable false, so only instance 0 of its definition is read.
      return (WfAction)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    public boolean existsWfAction()
    {
      try 
      { 
        return getWfAction()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
  }
  /**
   * Holds the workflow action fields. Unlike the outer structure, it has no SESSION field and no
   * session accessors.
   */
  static class WfAction extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialSimpleDefinition;
    protected WfAction(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      // The order of entries here fixes the slot each getter reads: CodModule is at base+0 and
      // idOffice at base+11. Reordering this list without changing the offsets below would make a
      // getter return another field or fail its cast.
      final isf.servlets.ExchangeVariable []simpleDefinitions=new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_String("CodModule","WF Module Code"),
        new isf.servlets.ExchangeVariable_Long("IdEntity","Object identification"),
        new isf.servlets.ExchangeVariable_Long("IdGraph","WF Graph identification"),
        new isf.servlets.ExchangeVariable_String("CodStep","WF Step code"),
        new isf.servlets.ExchangeVariable_String("CodAction","WF Action Code"),
        new isf.servlets.ExchangeVariable_String("CodActionStatus","WF status action code"),
        new isf.servlets.ExchangeVariable_String("ProcessType","WF Process type code"),
        new isf.servlets.ExchangeVariable_String("ProcessName","WF Process name"),
        new isf.servlets.ExchangeVariable_Long("OptimistLock","Register Optimist Lock"),
        new isf.servlets.ExchangeVariable_Long("IdSector","Sector Identification"),
        new isf.servlets.ExchangeVariable_Long("IdAddress","Address Identification"),
        new isf.servlets.ExchangeVariable_Long("idOffice","User login employee office"),
      };
      // The base is saved so each getter can add its fixed offset. For example, getOptimistLock
      // reads base+8 because "OptimistLock" is the ninth entry.
      nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
    }
    public WfAction() 
    {
      this("WfAction",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    public java.lang.String getCodModule() throws isf.servlets.InvalidRequest
    {
      // The cast to String matches the ExchangeVariable_String registered at position 0.
      return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }
    public boolean existsCodModule()
    {
      try 
      { 
        // As in every exists method here, an InvalidRequest is caught and reported as false, the
        // same answer as a missing value.
        return getCodModule()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.Long getIdEntity() throws isf.servlets.InvalidRequest
    {
      // The cast to Long matches the ExchangeVariable_Long at position 1. IdGraph at position 2
      // follows the same pattern.
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
    }
    public boolean existsIdEntity()
    {
      try 
      { 
        return getIdEntity()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.Long getIdGraph() throws isf.servlets.InvalidRequest
    {
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
    }
    public boolean existsIdGraph()
    {
      try 
      { 
        return getIdGraph()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.String getCodStep() throws isf.servlets.InvalidRequest
    {
      return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
    }
    public boolean existsCodStep()
    {
      try 
      { 
        return getCodStep()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.String getCodAction() throws isf.servlets.InvalidRequest
    {
      return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
    }
    public boolean existsCodAction()
    {
      try 
      { 
        return getCodAction()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.String getCodActionStatus() throws isf.servlets.InvalidRequest
    {
      return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
    }
    public boolean existsCodActionStatus()
    {
      try 
      { 
        return getCodActionStatus()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.String getProcessType() throws isf.servlets.InvalidRequest
    {
      return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
    }
    public boolean existsProcessType()
    {
      try 
      { 
        return getProcessType()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.String getProcessName() throws isf.servlets.InvalidRequest
    {
      return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
    }
    public boolean existsProcessName()
    {
      try 
      { 
        return getProcessName()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest
    {
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
    }
    public boolean existsOptimistLock()
    {
      try 
      { 
        return getOptimistLock()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.Long getIdSector() throws isf.servlets.InvalidRequest
    {
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
    }
    public boolean existsIdSector()
    {
      try 
      { 
        return getIdSector()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.Long getIdAddress() throws isf.servlets.InvalidRequest
    {
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
    }
    public boolean existsIdAddress()
    {
      try 
      { 
        return getIdAddress()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    public java.lang.Long getIdOffice() throws isf.servlets.InvalidRequest
    {
      // The field is registered as "idOffice" with a lowercase i, while the accessor is named
      // getIdOffice. Offset 11 points to that twelfth and last entry.
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
    }
    public boolean existsIdOffice()
    {
      try 
      { 
        return getIdOffice()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
  }
}
