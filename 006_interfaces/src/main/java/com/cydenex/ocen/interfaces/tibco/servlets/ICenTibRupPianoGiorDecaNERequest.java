/*
 * Defines the request interface and nested record schema for a "RupPianoGiorDecaNE" exchange
 * message, built on isf.servlets ExchangeStructure3. The root __CenTibRupPianoGiorDecaNE__ holds
 * one RupPianoGiorDecaNE record, which holds a timestamp and a repeatable ListaValores list.
 * Fields are read by offset from the base index returned when their definitions were appended.
 * Date getters convert to server time using the user of the Session stored per thread in the root
 * class.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request accessors for the single top-level record; the root class offers the same pair of
 * methods.
 */
public interface ICenTibRupPianoGiorDecaNERequest extends Request, IValidable {
  /**
   * Root structure, neither repeatable nor mandatory, with RupPianoGiorDecaNE as its only complex
   * slot.
   */
  public static class __CenTibRupPianoGiorDecaNE__ extends ExchangeStructure3   {
    private int nInitialComplexDefinition;

    protected __CenTibRupPianoGiorDecaNE__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = {
        new RupPianoGiorDecaNE()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenTibRupPianoGiorDecaNE__ ()
    {
      this("CenTibRupPianoGiorDecaNE", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * One Session per thread. Whatever writeSession stored on a thread is what every date getter
     * in this file uses there.
     */
    static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
      protected Session initialValue() {
        return new Session();
      }
    };
    
    /**
     * Sets the session of the calling thread only.
     */
    void writeSession(Session session) {
      SESSION.set(session);
    }
    
    /**
     * Returns this thread's session, or a fresh Session from initialValue when none was written on
     * it.
     */
    Session readSession() {
      return SESSION.get();
    }    
    
    public RupPianoGiorDecaNE getRupPianoGiorDecaNE() throws InvalidRequest {
      // The child is not repeatable, so only instance 0 is read.
      return (RupPianoGiorDecaNE) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public boolean existsRupPianoGiorDecaNE() {
       try {
          return getRupPianoGiorDecaNE() != null;
       } catch (InvalidRequest ex) {
          return false;
       }
    }    
  
  }  
  
  RupPianoGiorDecaNE getRupPianoGiorDecaNE() throws InvalidRequest;
  boolean existsRupPianoGiorDecaNE();
  /**
   * Single, optional record; unlike the other structures in this file, it has both a simple field
   * and a complex child, each with its own base index.
   */
  public static class RupPianoGiorDecaNE extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected RupPianoGiorDecaNE (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_DateTime("FecHorAct", "", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = {
        new ListaValores()
      };
      // The complex base is stored apart from the simple base, so offset 0 here means ListaValores
      // and not FecHorAct.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RupPianoGiorDecaNE ()
    {
      this("RupPianoGiorDecaNE", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Instance count of ListaValores; getListaValores accepts indexes from 0 up to this count
     * minus one.
     */
    public int getListaValoresCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public ListaValores getListaValores(int index) throws InvalidRequest {
      return (ListaValores) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
    }

    /**
     * True only for at least one instance; InvalidRequest while counting gives false.
     */
    public boolean existsListaValores() {
       boolean bMulti = false;
       try {
          bMulti = getListaValoresCount() > 0;
       } catch (InvalidRequest ex) {
          bMulti = false;
       }
       return bMulti;
    }
        
    
    public Date getFecHorAct() throws InvalidRequest {
    Date dtmRaw = (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    // Converted to server time with the user id of this thread's session.
    return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dtmRaw, __CenTibRupPianoGiorDecaNE__.SESSION.get().getUser().getId());
    }

    public boolean existsFecHorAct() {
        try {
            return getFecHorAct() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }
  
  
    
  /**
   * Repeatable, mandatory leaf whose field offsets follow the array: Fecha 0, CodElem 1, DesExito
   * 2.
   */
  public static class ListaValores extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected ListaValores (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_DateTime("Fecha", "", true),
        new ExchangeVariable_String("CodElem", "", true),
        new ExchangeVariable_String("DesExito", "", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public ListaValores ()
    {
      this("ListaValores", true, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
       
    
    public Date getFecha() throws InvalidRequest {
    // The raw date is read at offset 0 before the conversion.
    Date dtmRaw = (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dtmRaw, __CenTibRupPianoGiorDecaNE__.SESSION.get().getUser().getId());
    }

    /**
     * This also runs the time zone conversion through the thread's session. Only InvalidRequest is
     * turned into false.
     */
    public boolean existsFecha() {
        try {
            return getFecha() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }    
    
    /**
     * Offset 1, the second definition.
     */
    public String getCodElem() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public boolean existsCodElem() {
        try {
            return getCodElem() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }    
    
    /**
     * Offset 2, the last definition; it returns null when the value is absent.
     */
    public String getDesExito() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }

    public boolean existsDesExito() {
        try {
            return getDesExito() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }    
    
    
  }  
  }
  
}
