/*
 * Defines the request payload for one parameter configuration record: a Long id, a Long
 * optimist_lock value, eight fixed string fields and six tipo_dato/dato string pairs. The
 * interface declares typed getters, and the nested __CenmanCfgParamEco__ structure implements
 * them. Its no-argument constructor registers all 22 simple variables under the name
 * cenman_cfg_param_eco and then installs a StructureArrangerNudeImpl. Each getter reads one
 * variable at the base index returned by registration plus a fixed offset, so the order of the
 * definitions array and the getter offsets must stay in step.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Every getter declares InvalidRequest, which callers must handle even for fields that were not
 * sent.
 */
public interface ICenmanCfgParamEcoRequest extends Request, IValidable
{
   /**
    * Typed as Long rather than long, as is getOptimistLock, so callers receive a boxed value.
    */
   Long getIdParametro() throws InvalidRequest;
   
   Long getOptimistLock() throws InvalidRequest;
   
   String getMoneda() throws InvalidRequest;

   String getMonedaBase() throws InvalidRequest;

   String getTipoCambio() throws InvalidRequest;

   String getUnidad() throws InvalidRequest;

   String getOperacion() throws InvalidRequest;

   String getProyecto() throws InvalidRequest;

   String getCentro() throws InvalidRequest;

   String getNaturaleza() throws InvalidRequest;


   // ATRIBUTOS PERSONALIZABLES

   String getTipoDato1() throws InvalidRequest;

   /**
    * The custom getters come in pairs for n from 1 to 6, mapped to tipo_dato_n and dato_n at
    * offsets 10+2(n-1) and 11+2(n-1); for example, pair 3 reads offsets 14 and 15.
    */
   String getDato1() throws InvalidRequest;

   String getTipoDato2() throws InvalidRequest;

   String getDato2() throws InvalidRequest;

   String getTipoDato3() throws InvalidRequest;

   String getDato3() throws InvalidRequest;

   String getTipoDato4() throws InvalidRequest;

   String getDato4() throws InvalidRequest;

   String getTipoDato5() throws InvalidRequest;

   String getDato5() throws InvalidRequest;

   String getTipoDato6() throws InvalidRequest;

   String getDato6() throws InvalidRequest;

   /**
    * Declaring the class static inside the interface gives it no outer instance, so it can be
    * built on its own and read through the getters below.
    */
   static class __CenmanCfgParamEco__ extends ExchangeStructure
   {
      /**
       * Position of this structure's first simple variable in the inherited simpleDefinitions
       * array, as returned by appendSimpleDefinitions; every getter adds its own offset to it.
       */
      private int nInitialSimpleDefinition;

      /**
       * Takes the repeatable flag before the mandatory flag but hands them to the superclass as
       * mandatory, then repeatable, so callers of this constructor must follow its own parameter
       * order.
       */
      protected __CenmanCfgParamEco__(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);

         // An entry's position in this array is the offset its getter uses: id_parametro is 0,
         // optimist_lock 1, and so on through dato_6 at 21. Inserting or reordering entries shifts
         // every later offset, so the matching getters must be renumbered too. The Long and String
         // variable types here decide which cast each getter applies.
         ExchangeVariable[] simpleDefinitions =
         {
              new ExchangeVariable_Long("id_parametro"            ,                "optimist_lock"            , true )   ,
              new ExchangeVariable_Long("optimist_lock"           ,                "optimist_lock"            , true )   ,
              new ExchangeVariable_String("moneda"                ,                "moneda"                   , true )   ,
              new ExchangeVariable_String("moneda_base"           ,                "moneda_base"              , true )   ,
              new ExchangeVariable_String("tipo_cambio"           ,                "tipo_cambio"              , true )   ,
              new ExchangeVariable_String("unidad"                ,                "unidad"                   , true )   ,
              new ExchangeVariable_String("operacion"             ,                "operacion"                , true )   ,
              new ExchangeVariable_String("proyecto"              ,                "proyecto"                          ) ,
              new ExchangeVariable_String("centro"                ,                "centro"                   , true )   ,
              new ExchangeVariable_String("naturaleza"            ,                "naturaleza"               , true )   ,
              new ExchangeVariable_String("tipo_dato_1"           ,                "tipo_dato_1"                       ) ,
              new ExchangeVariable_String("dato_1"                ,                "dato_1"                            ) ,
              new ExchangeVariable_String("tipo_dato_2"           ,                "tipo_dato_2"                       ) ,
              new ExchangeVariable_String("dato_2"                ,                "dato_2"                            ) ,
              new ExchangeVariable_String("tipo_dato_3"           ,                "tipo_dato_3"                       ) ,
              new ExchangeVariable_String("dato_3"                ,                "dato_3"                            ) ,
              new ExchangeVariable_String("tipo_dato_4"           ,                "tipo_dato_4"                       ) ,
              new ExchangeVariable_String("dato_4"                ,                "dato_4"                            ) ,
              new ExchangeVariable_String("tipo_dato_5"           ,                "tipo_dato_5"                       ) ,
              new ExchangeVariable_String("dato_5"                ,                "dato_5"                            ) ,
              new ExchangeVariable_String("tipo_dato_6"           ,                "tipo_dato_6"                       ) ,
              new ExchangeVariable_String("dato_6"                ,                "dato_6"                            )
         };
         // Registration runs inside the constructor, before any getter can be called, and nothing
         // else in this class writes the field afterwards.
         this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * Public entry point: it names the structure cenman_cfg_param_eco with both flags false, and
       * sets the arranger only after the delegated constructor has registered every field.
       */
      public __CenmanCfgParamEco__()
      {
         this("cenman_cfg_param_eco", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }
//------------------------------------------------------------------------------------------------------------------------------
      public Long getIdParametro() throws InvalidRequest
      {
         // Offset 0 is id_parametro; the Long cast matches its ExchangeVariable_Long definition.
         return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public Long getOptimistLock() throws InvalidRequest
      {
         // Offset 1 is optimist_lock, the second Long entry.
         return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public String getMoneda() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+2],false);
      }

      public String getMonedaBase() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+3],false);
      }

      public String getTipoCambio() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+4],false);
      }

      public String getUnidad() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+5],false);
      }

      public String getOperacion() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+6],false);
      }

      public String getProyecto() throws InvalidRequest
      {
         // Offset 7 is proyecto, the only entry among the first ten that is built without the
         // third constructor argument.
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+7],false);
      }

      public String getCentro() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+8],false);
      }

      public String getNaturaleza() throws InvalidRequest
      {
         // Offset 9 is naturaleza, the last fixed field; the custom pairs start at offset 10.
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+9],false);
      }
      
      public String getTipoDato1() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+10],false);
      }

      public String getDato1() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+11],false);
      }

      public String getTipoDato2() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+12],false);
      }

      public String getDato2() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+13],false);
      }

      public String getTipoDato3() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+14],false);
      }

      public String getDato3() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+15],false);
      }

      public String getTipoDato4() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+16],false);
      }

      public String getDato4() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+17],false);
      }

      public String getTipoDato5() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+18],false);
      }

      public String getDato5() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+19],false);
      }

      public String getTipoDato6() throws InvalidRequest
      {
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+20],false);
      }

      public String getDato6() throws InvalidRequest
      {
         // Offset 21 is the last entry, so a field appended to the array would take offset 22.
         return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+21],false);
      }

   }
}
