/*
 * Describes the request for CenBdiWfNewModelAsoc as three nested levels. The top structure holds
 * one ModelAsocList, which holds a repeatable ModelAsoc entry with a graph id, a code and two
 * date-times. Readers call getModelAsocList, then getModelAsocCount and getModelAsoc(n) for each
 * entry, then the field getters on that entry. Each exists method reports false both for a null
 * value and for an InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;

/**
 * Estructura Request del micro CenBdiWfNewModelAsoc.
 */
public interface ICenBdiWfNewModelAsocRequest extends isf.servlets.Request,isf.servlets.IValidable
{
  /**
   * Recupera el argumento la estructura Request.
   * @return Argumento de request por referencia.
   * @throws InvalidRequest Si el argumento no es valido.
   */
  ModelAsocList getModelAsocList() throws isf.servlets.InvalidRequest;
  boolean existsModelAsocList();
  static class __CenBdiWfNewModelAsoc__ extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialComplexDefinition;
    /**
     * This field is static, so it is shared by every instance of this class until writeSession
     * replaces it.
     */
    static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); }}; 
    protected __CenBdiWfNewModelAsoc__(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      final isf.servlets.ExchangeStructure []complexDefinitions=new isf.servlets.ExchangeStructure[] {
        new ModelAsocList(),
      };
      nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiWfNewModelAsoc__() 
    {
      this("CenBdiWfNewModelAsoc",false,false);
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
    public ModelAsocList getModelAsocList() throws isf.servlets.InvalidRequest
    {
      // The list is registered with bRepeatable false, so only instance 0 is read.
      return (ModelAsocList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    public boolean existsModelAsocList()
    {
      try 
      { 
        return getModelAsocList()!=null; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
  }
  /**
   * This structure has no simple fields of its own. Its single complex definition is the
   * repeatable ModelAsoc, which is read by count and index.
   */
  static class ModelAsocList extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialComplexDefinition;
    protected ModelAsocList(String strName,boolean bRepeatable,boolean bMandatory) 
    {
      super(strName,bRepeatable,bMandatory);
      final isf.servlets.ExchangeStructure []complexDefinitions=new isf.servlets.ExchangeStructure[] {
        new ModelAsoc(),
      };
      nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
    }
    public ModelAsocList() 
    {
      this("ModelAsocList",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    public int getModelAsocCount() throws isf.servlets.InvalidRequest
    {
      // Each ModelAsoc in the request is an instance of the single definition at base+0, so this
      // count is the number of entries. getModelAsoc(n) reads instance n of that same definition.
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }
    public ModelAsoc getModelAsoc(int n) throws isf.servlets.InvalidRequest
    {
      return (ModelAsoc)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
    }
    public boolean existsModelAsoc()
    {
      try 
      { 
        // An empty list gives a count of 0 and so returns false. An InvalidRequest also returns
        // false.
        return getModelAsocCount()>0; 
      } 
      catch (isf.servlets.InvalidRequest ex) {return false;}
    }
    /**
     * One association entry. Its public constructor passes bRepeatable true, and it is the only
     * structure here that does so, which matches the list reading it by count and index.
     */
    public static class ModelAsoc extends isf.servlets.ExchangeStructure3 
    {
      private int nInitialSimpleDefinition;
      protected ModelAsoc(String strName,boolean bRepeatable,boolean bMandatory) 
      {
        super(strName,bRepeatable,bMandatory);
        final isf.servlets.ExchangeVariable []simpleDefinitions=new isf.servlets.ExchangeVariable[] {
          new isf.servlets.ExchangeVariable_Long("IdGraph",""),
          new isf.servlets.ExchangeVariable_String("Code",""),
          new isf.servlets.ExchangeVariable_DateTime("InitDate",""),
          new isf.servlets.ExchangeVariable_DateTime("EndDate",""),
        };
        // Slots follow the list order: IdGraph is at base+0, Code at base+1, InitDate at base+2
        // and EndDate at base+3.
        nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
      }
      public ModelAsoc() 
      {
        this("ModelAsoc",true,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }
      public java.lang.Long getIdGraph() throws isf.servlets.InvalidRequest
      {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsIdGraph()
      {
        try 
        { 
          return getIdGraph()!=null; 
        } 
        catch (isf.servlets.InvalidRequest ex) {return false;}
      }
      public java.lang.String getCode() throws isf.servlets.InvalidRequest
      {
        return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsCode()
      {
        try 
        { 
          return getCode()!=null; 
        } 
        catch (isf.servlets.InvalidRequest ex) {return false;}
      }
      public java.util.Date getInitDate() throws isf.servlets.InvalidRequest
      {
        // InitDate is registered as ExchangeVariable_DateTime and returned cast to java.util.Date.
        return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public boolean existsInitDate()
      {
        try 
        { 
          return getInitDate()!=null; 
        } 
        catch (isf.servlets.InvalidRequest ex) {return false;}
      }
      public java.util.Date getEndDate() throws isf.servlets.InvalidRequest
      {
        return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
      }
      /**
       * EndDate, the last entry at base+3, follows the same rule: true only for a non-null value,
       * and false when the read throws InvalidRequest.
       */
      public boolean existsEndDate()
      {
        try 
        { 
          return getEndDate()!=null; 
        } 
        catch (isf.servlets.InvalidRequest ex) {return false;}
      }
    }
  }
}
