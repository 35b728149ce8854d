/*
 * Defines the incoming request for updating characteristics: a root with one list_charact list of
 * repeated charact entries. Each entry carries the insert request's six fields, plus
 * id_caracteristica first and optimist_lock last, eight values in all. Each constructor registers
 * its children with the base class and stores the returned start index. Each getter reads the
 * value at that index plus its offset and casts it. Callers go from getListCharact to
 * getCharactCount and getCharact, then to the field getters.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmEntityCharactUpdateINRequest extends Request, IValidable
{
   /**
    * As an interface member this class is implicitly static and public.
    */
   public class ListCharact extends ExchangeStructure
   {
      /**
       * Start of this structure's complex children; offset 0 is the repeated Charact.
       */
      private int nInitialComplexDefinition;
      public static class Charact extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;
         /**
          * The flags arrive as (repeatable, mandatory) but go to super as (mandatory, repeatable);
          * Charact() gives super("charact", true, false).
          */
         protected Charact( String strName, boolean bRepeatable, boolean bMandatory )
         {
            super( strName, bMandatory, bRepeatable );
            // Getter offsets follow this order, 0 for id_caracteristica through 7 for
            // optimist_lock. Only cod_tipo_enumerado omits the third argument true. Because
            // id_caracteristica comes first, each field's offset is one more than in the insert
            // request.
            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                  new ExchangeVariable_Long("id_caracteristica", "", true),
                  new ExchangeVariable_String("nom_caracteristica", "", true),
                  new ExchangeVariable_String("des_caracteristica", "", true),
                  new ExchangeVariable_String("modulo", "", true),
                  new ExchangeVariable_String("cod_tipo_dato", "", true),
                  new ExchangeVariable_String("cod_tipo_enumerado", ""),
                  new ExchangeVariable_Long("ind_historico", "", true),
                  new ExchangeVariable_Long("optimist_lock", "", true),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
         }
         public Charact(){ this("charact", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }
         // public-getters-la-simple-definition
         public Long getIdCaracteristica () throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
         public String getNomCaracteristica () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
         public String getDesCaracteristica () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
         public String getModulo () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
         public String getCodTipoDato () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
         /**
          * Offset 5 is the two-argument entry cod_tipo_enumerado.
          */
         public String getCodTipoEnumerado () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
         public Long getIndHistorico () throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); }
         /**
          * The eighth entry, offset 7; the Long cast throws ClassCastException if the stored value
          * has another type.
          */
         public Long getOptimistLock () throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); }
      }
      protected ListCharact( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new Charact(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public ListCharact(){ this("list_charact", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-getters-la-complex-tree
      public int getCharactCount () throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
      /**
       * Reads the repeated child at offset 0 and casts the instance at nIndex to Charact.
       */
      public Charact getCharact(int nIndex) throws InvalidRequest { return (Charact) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }
   }
   public class __CenBdmEntityCharactUpdateIN__ extends ExchangeStructure
   {
      private int nInitialComplexDefinition;
      protected __CenBdmEntityCharactUpdateIN__( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new ListCharact(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public __CenBdmEntityCharactUpdateIN__(){ this("CenBdmEntityCharactUpdateIN", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-getters-la-complex-tree
      public ListCharact getListCharact () throws InvalidRequest { return (ListCharact) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
   }
   /**
    * Implementations expose the request's single list through this method.
    */
   public ListCharact getListCharact () throws InvalidRequest;
}
