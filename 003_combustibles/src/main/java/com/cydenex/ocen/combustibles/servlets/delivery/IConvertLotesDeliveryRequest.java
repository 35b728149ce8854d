/*
 * Describes the XML request for converting a list of deliveries into a destination store and
 * element. The interface declares the values a request must expose, and the nested structures
 * define the element tree they are read from. __ConvertLotesDelivery__ registers seven simple
 * fields and one deliveriesList child. DeliveriesList registers a repeatable deliveries child, and
 * each Deliveries entry registers two Long fields. Every getter reads by position, adding a fixed
 * offset to a base index its constructor stored, so the order of each definition array must stay
 * in step with the offsets in its getters.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Each getter may throw InvalidRequest instead of returning a value, so callers must handle that
 * checked exception for every field they read.
 */
public interface IConvertLotesDeliveryRequest extends Request, IValidable {
   // Métodos para obtener informacion del XML
   public DeliveriesList getDeliveriesList() throws InvalidRequest;
   public String getObservaciones() throws InvalidRequest;
   public Date getFechaConversion() throws InvalidRequest;
   public Long getCodCentral() throws InvalidRequest;
   public Date getFechaRatio() throws InvalidRequest;
   public Long getCodAlmacenDestino() throws InvalidRequest;
   public Long getCodElemAlmacenDestino() throws InvalidRequest;
   public Long getNUnidadSumin() throws InvalidRequest;

   // Métodos para obtener informacion de las estructuras complejas del XML
   static public class DeliveriesList extends ExchangeStructure {
      /**
       * Base index returned by appendComplexDefinitions. Deliveries is the only complex child
       * registered here, so both accessors below use offset 0.
       */
      private int nInitialComplexDefinition;
      protected DeliveriesList(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
         super(p_cName, p_lIsOptional, p_lIsArray);
         ExchangeStructure[] _i_aDefinitions = {new Deliveries()};
         nInitialComplexDefinition = appendComplexDefinitions(_i_aDefinitions);
      }
      public DeliveriesList() {
         this("deliveriesList", false, false);
         // Only the public constructor installs an arranger. The protected one builds the
         // definitions but leaves the arranger unset.
         writeArranger(new StructureArrangerNudeImpl(this));
      }
      public int getDeliveriesCount() throws InvalidRequest {
         // Gives the upper bound for getDeliveries(i): valid indexes run from 0 to this count
         // minus 1.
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
               new ExchangeVariable_Long("n_entregas", "Clave primaria de la entrega", true),
               new ExchangeVariable_Long("cod_version", "Clave primaria de la entrega", true)
            };
            // n_entregas is at base+0 and cod_version at base+1. Reordering the array would make
            // getNEntregas and getCodVersion read each other's values.
            nInitialSimpleDefinition = appendSimpleDefinitions(_i_aDefinitions);
         }
         public Deliveries() {
            this("deliveries", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
         }
         public Long getNEntregas() throws InvalidRequest {
            // Returns the boxed Long as read, with false as the second flag. The delete requests
            // pass true and unbox to a primitive instead.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
         }
         public Long getCodVersion() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
         }
      	}
   }
   
   static public class __ConvertLotesDelivery__ extends isf.servlets.ExchangeStructure {
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;
      protected __ConvertLotesDelivery__(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
         super(p_cName, p_lIsOptional, p_lIsArray);

         ExchangeVariable[] _i_aDefinitions = {
            new ExchangeVariable_String("observaciones", "Observaciones en la conversión", true),
            new ExchangeVariable_Date("fecha_conversion", "Fecha de conversión", true),
            new ExchangeVariable_Long("cod_central", "Código de la central", true),
            new ExchangeVariable_Date("fecha_ratio", "Fecha de ratio", true),
            new ExchangeVariable_Long("cod_almacen_destino", "Almacén destino donde irán convertidas las entregas", true),
            new ExchangeVariable_Long("cod_elem_almacen_destino", "Elemento destino donde irán convertidas las entregas", true),
            new ExchangeVariable_Long("n_unidad_sumin", "Unidad de suministro destino", true)
         };
            
         // Simple fields are appended before the complex child, and their array order fixes
         // offsets 0 to 6. For example, cod_central is the third entry, so getCodCentral reads
         // base+2.
         nInitialSimpleDefinition = appendSimpleDefinitions(_i_aDefinitions);
         ExchangeStructure[] _i_aStructureDefinitions = {new DeliveriesList()};

         // deliveriesList is the single complex child, so it sits at complex base+0.
         nInitialComplexDefinition = appendComplexDefinitions(_i_aStructureDefinitions);
      }
      public __ConvertLotesDelivery__() {
         this("convertLotesDelivery", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }
      public DeliveriesList getDeliveriesList() throws InvalidRequest {
         // Reads instance 0 of the child, since the request carries one deliveries list.
         return (DeliveriesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }
      public String getObservaciones() throws InvalidRequest {
         return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public Date getFechaConversion() throws InvalidRequest {
         return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public Long getCodCentral() throws InvalidRequest {
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      public Date getFechaRatio() throws InvalidRequest {
         return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      public Long getCodAlmacenDestino() throws InvalidRequest {
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }
      public Long getCodElemAlmacenDestino() throws InvalidRequest {
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      public Long getNUnidadSumin() throws InvalidRequest {
         // n_unidad_sumin is the seventh definition, hence offset 6. A new field would be appended
         // to the array and read at offset 7.
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }
   	}
}
