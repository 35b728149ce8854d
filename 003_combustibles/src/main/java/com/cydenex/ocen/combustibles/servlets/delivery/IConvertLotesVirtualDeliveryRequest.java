/*
 * Describes the XML request for converting virtual deliveries grouped in lots. It carries only an
 * observaciones text and a deliveriesList whose entries hold a lot key and an optimistic-lock
 * value. The layout follows the non-virtual conversion request, but its nested classes are
 * separate types with different fields, so instances of the two cannot be swapped. Getters read by
 * position from the base indexes each constructor stores.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IConvertLotesVirtualDeliveryRequest extends Request, IValidable {
   
   public DeliveriesList getDeliveriesList() throws InvalidRequest;
   public String getObservaciones() throws InvalidRequest;
   
   // Métodos para obtener informacion de las estructuras complejas del XML
   static public class DeliveriesList extends ExchangeStructure {
      /**
       * Base index of the only complex child, Deliveries, which the accessors below read at offset
       * 0.
       */
      private int nInitialComplexDefinition;
      protected DeliveriesList(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
         super(p_cName, p_lIsOptional, p_lIsArray);
         ExchangeStructure[] _i_aDefinitions = {new Deliveries()};
         nInitialComplexDefinition = appendComplexDefinitions(_i_aDefinitions);
      }
      
      public DeliveriesList() {
         this("deliveriesList", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public int getDeliveriesCount() throws InvalidRequest {
         // Use as the loop bound for getDeliveries(i), with i from 0 to count minus 1.
         return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      public Deliveries getDeliveries(int i) throws InvalidRequest {
         return (Deliveries) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }
     
      static public class Deliveries extends ExchangeStructure {
         private int nInitialSimpleDefinition;
         protected Deliveries(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
            super(p_cName, p_lIsOptional, p_lIsArray);
            ExchangeVariable[] _i_aDefinitions = {
               new ExchangeVariable_Long("n_entregas_lote", "Clave primaria del lote", true),
               new ExchangeVariable_Long("optimistLock", "Optimist lock del resultado", true)               
            };
            // n_entregas_lote is at base+0 and optimistLock at base+1. This element is spelled
            // optimistLock in camel case, unlike optimist_lock in the delete requests, and the
            // incoming XML must use this spelling.
            nInitialSimpleDefinition = appendSimpleDefinitions(_i_aDefinitions);
         }
         public Deliveries() {
            this("deliveries", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
         }
         public Long getNEntregasLote() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
         }
         public Long getOptimistLock() throws InvalidRequest {
            // Returns the boxed Long without unboxing, as read with false as the second flag.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
         }
      }
   }
   
   static public class __ConvertLotesVirtualDelivery__ extends isf.servlets.ExchangeStructure {
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;
      protected __ConvertLotesVirtualDelivery__(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
         super(p_cName, p_lIsOptional, p_lIsArray);

         ExchangeVariable[] _i_aDefinitions = {
            new ExchangeVariable_String("observaciones", "Observaciones", true)
         };
            
         // The one simple field, observaciones, lands at offset 0 of the simple definitions.
         nInitialSimpleDefinition = appendSimpleDefinitions(_i_aDefinitions);
         ExchangeStructure[] _i_aStructureDefinitions = {new DeliveriesList()};

         // DeliveriesList is registered after the simple field as complex child 0.
         nInitialComplexDefinition = appendComplexDefinitions(_i_aStructureDefinitions);
      }
      
      public __ConvertLotesVirtualDelivery__() {
         // The root element name starts with an uppercase letter, unlike the other requests' root
         // names. The incoming XML has to match it exactly.
         this("ConvertLotesVirtualDelivery", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public DeliveriesList getDeliveriesList() throws InvalidRequest {
         // Reads instance 0, the single deliveries list of the request.
         return (DeliveriesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }
      
      public String getObservaciones() throws InvalidRequest {
         // Reads observaciones at offset 0 of this structure's own simple definitions.
         return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      
   	}
}
