package com.cydenex.ocen.man.common.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Save .XML files with the result values of the DateTime method
 * 
 */
public interface ICenManDateTimeResult extends Result, IValidable
{

  /**
   * (For use by Servlet only)
   * Saves the result CenMan_DateTime in the output data stream, as XML
   * 
   */
  public void setCenManDateTime(CenManDateTime myCenManDateTime) throws InvalidResult ;

  /**
   * Definition of request structures
   * 
   */
  public static class CenManDateTime extends ExchangeStructure3 
  {
    /**
     * Start of this structure's single field, DateTime, in the inherited simpleDefinitions table.
     * The setter reads offset +0 from it.
     */
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManDateTime(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);

      // Array position fixes the offset the setter uses, so DateTime must stay first. Adding a
      // field before it would shift the setter onto the wrong definition.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
      { 
          new ExchangeVariable_DateTime("DateTime","Fecha y hora del sistema",true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public CenManDateTime()
    {
      // Here bRepeatable is false and bMandatory is true. The arranger is set only in this
      // constructor, so anything built through the protected one must set its own.
      this("CenManDateTime",false,true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Define field DateTime
     * Fecha y hora del sistema
     * ICenManDateTimeRequest$DateTime
     * 
     */
    public void setDateTime(Date myDateTime) throws InvalidResult
    {
    	// The date is converted for the user of the session last written on the current thread, so the
    	// client-side date is written, not the one passed in. writeSession has to run before this
    	// for the intended user to apply.
    	myDateTime = CenBdiTimeZoneHelper.getInstance().convertToClientDate( myDateTime, __CenManDateTime__.currentSession().getUser().getId() );
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myDateTime);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class __CenManDateTime__ extends ExchangeStructure3 
  {
    /**
     * Static, so every instance shares one value. writeSession replaces it for all of them.
     */
    static Session SESSION = new Session(){protected Session initialValue(){ return new Session();}};

    /**
     * Session written on the current thread, so concurrent requests keep their own user.
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

    private static Session currentSession()
    {
      Session session = THREAD_SESSION.get();
      return session != null ? session : SESSION;
    }

    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManDateTime__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManDateTime()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManDateTime__()
    {
      this("CenManDateTime",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session)
    {
      SESSION = session;
      THREAD_SESSION.set(session);
    }

    Session readSession()
    {
      return currentSession();
    }

    /**
     * Define field CenMan_DateTime
     * Result information of the DateTime method
     * ICenManDateTimeResult$CenManDateTime_request
     * 
     */
    public void setCenManDateTime(CenManDateTime myCenManDateTime) throws InvalidResult
    {
      // Writes the given structure as the only instance of the child created at offset +0 in the
      // constructor. It then updates that same definition.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myCenManDateTime);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }


}
