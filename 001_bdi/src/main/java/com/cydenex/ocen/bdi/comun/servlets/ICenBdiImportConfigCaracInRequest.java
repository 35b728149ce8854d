/*
 * Describes the input of a configuration import as a repeatable list_valores block of six string
 * fields, and reads that block back. The root structure registers one ListValores prototype as its
 * only complex definition and keeps the index returned for it. getListValoresCount and
 * getListValores(n) use that index to reach the parsed instances. Each ListValores getter reads
 * its field at the base index of its simple definitions plus a fixed offset. The exists methods
 * turn an InvalidRequest into false instead of passing it on.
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

public interface ICenBdiImportConfigCaracInRequest extends Request, IValidable
{

  public int getListValoresCount() throws InvalidRequest;
  public ListValores getListValores(int n) throws InvalidRequest;

  public boolean existsListValores();

  /**
   * Root of the request. The three-argument constructor registers the definitions, and the default
   * constructor then names the root CenBdiImportConfigCaracIn and attaches the arranger.
   */
  static class __CenBdiImportConfigCaracIn__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;

    /**
     * This is a single static field shared by all instances of this class, so writeSession
     * replaces the session that readSession returns for every instance on every thread.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };

    protected __CenBdiImportConfigCaracIn__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);

      ExchangeStructure complexDefinitions[] =
      {
        new ListValores(),
      };
      // Each accessor adds an offset to this stored base, and that offset is the entry's position
      // in the array above, so ListValores sits at offset 0.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiImportConfigCaracIn__()
    {
      this("CenBdiImportConfigCaracIn", false, false);
      // The arranger is attached only after the chained constructor has registered the complex
      // definitions.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session)
    {
      SESSION = session;
    }

    Session readSession()
    {
      return SESSION;
    }

    public int getListValoresCount() throws InvalidRequest
    {
      int nCount = this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      return nCount;
    }

    public ListValores getListValores(int n) throws InvalidRequest
    {
      return (ListValores)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
    }

    public boolean existsListValores()
    {
      // An empty list and a read that throws InvalidRequest both give false, because the exception
      // is caught here.
      try
      {
        return this.getListValoresCount() > 0;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
  }

  /**
   * One entry of the list_valores block. Its default constructor passes bRepeatable true and
   * bMandatory false to the superclass.
   */
  static class ListValores extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected ListValores(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable simpleDefinitions[] =
      {
        new ExchangeVariable_String("nodo_monte","Nodo di Monte",true),
        new ExchangeVariable_String("nodo_derivazione","Derivazione di Valle",true),
        new ExchangeVariable_String("quota","Quota invaso"),
        new ExchangeVariable_String("volume","Volume utile"),
        new ExchangeVariable_String("k_produzione","k_produzione"),
        new ExchangeVariable_String("k_pompaggio","k_pompaggio"),
     
      };
      // The getters rely on this array order: nodo_monte 0, nodo_derivazione 1, quota 2, volume 3,
      // k_produzione 4, k_pompaggio 5. Reordering the array changes which field each getter
      // returns, without any error.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public ListValores()
    {
      this("list_valores", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public String getNodoMonte() throws InvalidRequest
    {
      // Every getter in this class casts to String, which matches the ExchangeVariable_String type
      // of all six definitions.
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }
    public boolean existsNodoMonte()
    {
      try
      {
        return this.getNodoMonte() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }

    public String getNodoDerivazione() throws InvalidRequest
    {
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }
    public boolean existsNodoDerivazione()
    {
      try
      {
        return this.getNodoDerivazione() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
       /**
        * For example, getQuota reads index nInitialSimpleDefinition + 2; with a base of 0 that is
        * the third definition, quota.
        */
       public String getQuota() throws InvalidRequest
    {
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }
    public boolean existsQuota()
    {
      try
      {
        return this.getQuota() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
    public String getVolume() throws InvalidRequest
    {
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }
    public boolean existsVolume()
    {
      try
      {
        return this.getVolume() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
    public String getKProduzione() throws InvalidRequest
    {
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
    }
    public boolean existsKProduzione()
    {
      try
      {
        return this.getKProduzione() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
    public String getKPompaggio() throws InvalidRequest
    {
      return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
    }
    public boolean existsKPompaggio()
    {
      try
      {
        return this.getKPompaggio() != null;
      }
      catch (InvalidRequest ex)
      {
        return false;
      }
    }
  }

}
