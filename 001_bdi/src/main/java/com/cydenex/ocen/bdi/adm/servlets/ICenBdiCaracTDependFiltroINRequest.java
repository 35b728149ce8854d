package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiCaracTDependFiltroINRequest extends Request, IValidable{
   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public CommonData getCommonData() throws InvalidRequest;

   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public Filters getFilters() throws InvalidRequest;

   /**
    * Root structure that holds two nested structures, common_data and filters, rather than simple
    * fields.
    */
   class __CenBdiCaracTDependFiltroIN__ extends ExchangeStructure{
      protected __CenBdiCaracTDependFiltroIN__(String p_strName, boolean p_bRepeatable, boolean p_bMandatory) {
         // The base constructor takes mandatory before repeatable, the reverse of this
         // constructor's parameter order.
         super(p_strName, p_bMandatory, p_bRepeatable);
         ExchangeStructure[] complexDefinitions = 
            {new CommonData()
            ,new Filters()
            }; 
         // The getters add 0 for CommonData and 1 for Filters, so the array order must stay in
         // step with them.
         nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }
      private int nInitialComplexDefinition;

      public __CenBdiCaracTDependFiltroIN__() {
         this("CenBdiCaracTDependFiltroIN", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public CommonData getCommonData() throws InvalidRequest{
         // Returns only instance 0, even though common_data is built as repeatable. Any further
         // instances are ignored here.
         return (CommonData)(CommonData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public Filters getFilters() throws InvalidRequest{
         // Filters is read as a single instance. Its repeated filter entries are reached through
         // getFilterCount and getFilter.
         return (Filters)(Filters)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
      }

   }


   /**
    * Shared search parameters: table name, id_tipo_resto and the order_by_desc switch. Its
    * id_tipo_resto is a separate slot from the one in each Filter.
    */
   public class CommonData extends ExchangeStructure{
      protected CommonData(String p_strName, boolean p_bRepeatable, boolean p_bMandatory) {
         // The base constructor takes mandatory before repeatable, the reverse of this
         // constructor's parameter order.
         super(p_strName, p_bMandatory, p_bRepeatable);
         ExchangeVariable[] simpleDefinitions = 
            {new ExchangeVariable_String("nom_tabla", "Código de la tabla en la que buscar", true)
            ,new ExchangeVariable_Long("id_tipo_resto", "Id_tipo_resto de la característica que se busca", true)
            ,new ExchangeVariable_Long("order_by_desc", "1 si se desea el resultado ordenado por descripción.")
            }; 
         // The getters use offsets + 0, + 1 and + 2 in array order. With 3 earlier definitions,
         // getOrderByDesc reads index 5.
         nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
      }
      private int nInitialSimpleDefinition;

      public CommonData() {
         // Built as repeatable and not mandatory, since the base receives (name, false, true).
         this("common_data", true, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public String getNomTabla() throws InvalidRequest{
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public Long getIdTipoResto() throws InvalidRequest{
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public Long getOrderByDesc() throws InvalidRequest{
         // The Long return type means the value is a boxed number and not a flag.
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

   }

   /**
    * Container for the repeated filter entries. It has no simple fields of its own.
    */
   public class Filters extends ExchangeStructure{
      protected Filters(String p_strName, boolean p_bRepeatable, boolean p_bMandatory) {
         super(p_strName, p_bMandatory, p_bRepeatable);
         ExchangeStructure[] complexDefinitions = 
            {new Filter()
            }; 
         // Filter is the only complex definition, so every filter entry is reached at offset + 0.
         nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }
      private int nInitialComplexDefinition;

      public Filters() {
         this("filters", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public int getFilterCount() throws InvalidRequest{
         // Counts the filter instances read for this container. It bounds the index accepted by
         // getFilter.
         return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public Filter getFilter(int instanceNumber) throws InvalidRequest{
         // Valid instance numbers run from 0 to getFilterCount() - 1.
         return (Filter)(Filter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(instanceNumber);
      }

      /**
       * Static, so Filters can create it without an enclosing instance. Each entry holds a field
       * name, a value and an id_tipo_resto.
       */
      public static class Filter extends ExchangeStructure{
         protected Filter(String p_strName, boolean p_bRepeatable, boolean p_bMandatory) {
            super(p_strName, p_bMandatory, p_bRepeatable);
            ExchangeVariable[] simpleDefinitions = 
               {new ExchangeVariable_String("nom_filtro", "campo por el que se filtrará", true)
               ,new ExchangeVariable_String("value", "valor por el que filtrar", true)
               ,new ExchangeVariable_Long("id_tipo_resto", "Id tipo resto de la característica por la que filtrar", true)
               }; 
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
         }
         private int nInitialSimpleDefinition;

         public Filter() {
            // Passed to the base as mandatory true and repeatable false, even though Filters reads
            // it by instance count.
            this("filter", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
         }

         /*@
         @ public normal_behavior
         @   requires (* No access restrictions *) ;
         @   ensures (* No restrictions imposed over return value *) ;
         @*/
         public String getNomFiltro() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
         }

         /*@
         @ public normal_behavior
         @   requires (* No access restrictions *) ;
         @   ensures (* No restrictions imposed over return value *) ;
         @*/
         public String getValue() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
         }

         /*@
         @ public normal_behavior
         @   requires (* No access restrictions *) ;
         @   ensures (* No restrictions imposed over return value *) ;
         @*/
         public Long getIdTipoResto() throws InvalidRequest{
            // This reads offset + 2 within Filter, not the CommonData field of the same name.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
         }

      }

   }

}
