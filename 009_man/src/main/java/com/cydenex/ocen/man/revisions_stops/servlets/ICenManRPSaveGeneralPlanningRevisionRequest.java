/*
 * Describes the request for saving a general planning revision as a tree of exchange structures. A
 * top-level structure named CenMan_RP_SaveGeneralPlanningRevision holds one ListElement, and that
 * ListElement holds repeatable Element entries, each with an id, a type string and a start and end
 * date-time. Each structure registers its children or fields in its constructor and keeps the
 * start index that comes back; every getter reads at that index plus a fixed offset. The Element
 * date getters convert to server time using the user of the session stored per thread by the
 * top-level structure, so writeSession must run on the handling thread before dates are read. The
 * exists methods wrap the getters and turn an InvalidRequest into false.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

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

public interface ICenManRPSaveGeneralPlanningRevisionRequest
  extends Request, IValidable
{
  ICenManRPSaveGeneralPlanningRevisionRequest.ListElement getListElement()
    throws InvalidRequest;
  
  boolean existsListElement();
  
  public static class ListElement
    extends ExchangeStructure3
  {
    /**
     * Index where this structure's complex definitions start; getElementCount and getElement add
     * offset 0 to reach the Element definition.
     */
    private int nInitialComplexDefinition;
    
    protected ListElement(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] structure = { new Element() };
      // Element is the only complex child, so it sits exactly at the returned start index.
      this.nInitialComplexDefinition = appendComplexDefinitions(structure);
    }
    
    public ListElement()
    {
      this("ListElement", false, false);
      // Only this constructor installs the arranger; the protected one does not.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    public int getElementCount()
      throws InvalidRequest
    {
      // Counts the Element instances present in the request, which can be zero.
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }
    
    public ICenManRPSaveGeneralPlanningRevisionRequest.ListElement.Element getElement(int n)
      throws InvalidRequest
    {
      // n picks one instance of the repeatable Element, so meaningful values run from 0 to
      // getElementCount() minus one.
      return (ICenManRPSaveGeneralPlanningRevisionRequest.ListElement.Element)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
    }
    
    public boolean existsElement()
    {
      try
      {
        // An empty list and a read failure both give false, so callers cannot tell them apart
        // here.
        return getElementCount() > 0;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public static class Element
      extends ExchangeStructure3
    {
      /**
       * Start index of the four simple fields; the getters use offsets 0 to 3 in the order of the
       * array built in the constructor.
       */
      private int nInitialSimpleDefinition;
      
      protected Element(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        // Per the field descriptions, tipo is el or ot, and id_elemento carries the id_elemento or
        // id_ot that matches it.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_elemento", "id_elemento or id_ot to modify", true), new ExchangeVariable_String("tipo", "el or ot", true), new ExchangeVariable_DateTime("fec_inicio", "prev inic date", true), new ExchangeVariable_DateTime("fec_final", "prev final date", true) };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public Element()
      {
        // Marked repeatable and not mandatory, so a list may carry several Element entries or
        // none.
        this("element", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public Long getIdElemento()
        throws InvalidRequest
      {
        return (Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
      }
      
      public boolean existsIdElemento()
      {
        try
        {
          // A null value and an InvalidRequest both give false.
          return getIdElemento() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public String getTipo()
        throws InvalidRequest
      {
        return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
      }
      
      public boolean existsTipo()
      {
        try
        {
          return getTipo() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      // Dates arrive in the user's time zone and are converted to server time
      public Date getFecInicio()
        throws InvalidRequest
      {
        // The user id comes from the per-thread session of the top-level structure, so a session must
        // be in place before any date is read.
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false), ICenManRPSaveGeneralPlanningRevisionRequest.__CenManRPSaveGeneralPlanningRevision__.CURRENT_SESSION.get().getUser().getId());
      }
      
      public boolean existsFecInicio()
      {
        try
        {
          // This goes through the time-zone conversion, so it also needs the thread's session, and
          // only InvalidRequest is caught here.
          return getFecInicio() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Date getFecFinal()
        throws InvalidRequest
      {
        // Same conversion as getFecInicio, applied to the fourth field, fec_final.
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false), ICenManRPSaveGeneralPlanningRevisionRequest.__CenManRPSaveGeneralPlanningRevision__.CURRENT_SESSION.get().getUser().getId());
      }
      
      public boolean existsFecFinal()
      {
        try
        {
          return getFecFinal() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
    }
  }
  
  public static class __CenManRPSaveGeneralPlanningRevision__
    extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    
    protected __CenManRPSaveGeneralPlanningRevision__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // The top level has one complex child, the ListElement, and no simple fields of its own.
      ExchangeStructure[] structure = { new ICenManRPSaveGeneralPlanningRevisionRequest.ListElement() };
      this.nInitialComplexDefinition = appendComplexDefinitions(structure);
    }
    
    public __CenManRPSaveGeneralPlanningRevision__()
    {
      this("CenMan_RP_SaveGeneralPlanningRevision", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Session of the request being handled on each thread. The Element date getters read the user
     * from it.
     */
    private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>()
    {
      protected Session initialValue()
      {
        // A thread that never called writeSession gets a fresh Session here instead of null.
        return new Session();
      }
    };
    
    void writeSession(Session session)
    {
      // The session stays bound to this thread until it is replaced, since nothing here removes
      // it.
      CURRENT_SESSION.set(session);
    }
    
    Session readSession()
    {
      return CURRENT_SESSION.get();
    }
    
    public ICenManRPSaveGeneralPlanningRevisionRequest.ListElement getListElement()
      throws InvalidRequest
    {
      // Instance 0 is read because ListElement is built as not repeatable.
      return (ICenManRPSaveGeneralPlanningRevisionRequest.ListElement)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public boolean existsListElement()
    {
      try
      {
        return getListElement() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
  }
}
