/*
 * Defines the request read by the waste entry-number calculation: an outer structure holding one
 * CalculationData block with three fields, a waste id, a production-centre id and a warehouse
 * timestamp. Callers go through getCalculationData on the outer structure and then use the typed
 * getters. A static thread-local Session connects the two classes: writeSession stores it on the
 * calling thread, and the timestamp getter reads it to pick the user's time zone, so the session
 * must be written on the same thread before the date is read.
 */
package com.cydenex.ocen.mam.waste.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenMamWasteCalculateEntryNumberRequest extends Request, IValidable{

  // readers methods

  public CalculationData getCalculationData ()
    throws InvalidRequest;
  public boolean existsCalculationData();

  // internal structures and supports
  class __CenMamWasteCalculateEntryNumber__ extends ExchangeStructure3 {
      /**
       * Base position returned when CalculationData is appended; getCalculationData adds offset 0
       * to it.
       */
      private int nInitialComplexDefinition;
      /**
       * The session written on the current thread, which CalculationData reads.
       */
      private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>(){
       protected Session initialValue(){
       return new Session();
       }
      };
      
      protected __CenMamWasteCalculateEntryNumber__(String strName, boolean bRepeatable, boolean bMandatory){
        super (strName, bRepeatable, bMandatory);
        
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                                                    new CalculationData()
                                                  }; 
        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        
      }
      public __CenMamWasteCalculateEntryNumber__(){
        this ("CenMamWasteCalculateEntryNumber", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      /**
       * Must run on the same thread that later calls getDateWarehouseTs, because the stored value
       * is visible only to that thread.
       */
      void writeSession(Session session){
      THREAD_SESSION.set(session);
      }
      
      /**
       * Returns the default Session from initialValue if nothing was written on this thread.
       */
      Session readSession (){
      return THREAD_SESSION.get();
      }
      
      public CalculationData getCalculationData()
        throws InvalidRequest {
        // The block is built as non-repeatable, so only instance 0 is read.
        return (CalculationData) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }
      
      /**
       * Returns false both when the block is absent and when reading it raises InvalidRequest, so
       * callers cannot tell these cases apart.
       */
      public boolean existsCalculationData(){
        try{
          return getCalculationData() != null;
        } catch (InvalidRequest ex){
          return false;
        }
      }
      
  
    }

   static class CalculationData extends ExchangeStructure3 {
      /**
       * Base position of the three simple fields; the getters add 0, 1 and 2 in the order the
       * array below lists them, so reordering that array changes which getter reads which field.
       */
      private int nInitialSimpleDefinition;
      
      protected CalculationData(String strName, boolean bRepeatable, boolean bMandatory){
        super (strName, bRepeatable, bMandatory);
        
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                                         new ExchangeVariable_Long ("id_w_waste", "", true),
                                         new ExchangeVariable_Long ("id_w_prod_center", "", true),
                                         new ExchangeVariable_DateTime ("date_warehouse_ts", "", true)
                                       };
        nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
      }
      
      public CalculationData(){
        this ("CalculationData", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public java.lang.Long getIdWWaste()
        throws InvalidRequest {
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      
      public boolean existsIdWWaste(){
        try{
          return getIdWWaste() != null;
        } catch (InvalidRequest ex){
          return false;
        }
      }
      
      public java.lang.Long getIdWProdCenter()
        throws InvalidRequest {
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      
      public boolean existsIdWProdCenter(){
        try{
          return getIdWProdCenter() != null;
        } catch (InvalidRequest ex){
          return false;
        }
      }
      
      // converts the received date to server time using the session user's time zone
      public java.util.Date getDateWarehouseTs()
        throws InvalidRequest {
        // Needs the session written on this thread to hold a user, because the user id selects the
        // time zone for the conversion.
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenMamWasteCalculateEntryNumber__.THREAD_SESSION.get().getUser().getId());
      }
      
      /**
       * Goes through the time-zone conversion, so the result depends on the thread's session as
       * well as on whether the field was sent.
       */
      public boolean existsDateWarehouseTs(){
        try{
          return getDateWarehouseTs() != null;
        } catch (InvalidRequest ex){
          return false;
        }
      }
      
  
    }
}
