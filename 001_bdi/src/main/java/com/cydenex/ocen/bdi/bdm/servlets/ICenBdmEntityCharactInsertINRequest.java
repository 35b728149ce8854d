/*
 * Defines the incoming request for creating characteristics as a tree of exchange structures: a
 * root with one list_charact list of repeated charact entries. Each entry holds five String fields
 * (nom_caracteristica, des_caracteristica, modulo, cod_tipo_dato, cod_tipo_enumerado) and a Long
 * ind_historico. Constructors register child definitions with the base class and keep the returned
 * start index. Getters read each value at that index plus a fixed offset. Callers start at
 * getListCharact, bound their loop with getCharactCount, and read each Charact's fields.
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

public interface ICenBdmEntityCharactInsertINRequest extends Request, IValidable
{
   /**
    * Implicitly static as an interface member, so it is built without an enclosing instance.
    */
   public class ListCharact extends ExchangeStructure
   {
      /**
       * Start index of this structure's complex children, returned by appendComplexDefinitions.
       */
      private int nInitialComplexDefinition;
      public static class Charact extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;
         /**
          * The protected signature orders the flags (repeatable, mandatory), but super receives
          * (mandatory, repeatable); Charact() therefore passes super(name, true, false).
          */
         protected Charact( String strName, boolean bRepeatable, boolean bMandatory )
         {
            super( strName, bMandatory, bRepeatable );
            // Order here fixes the getter offsets 0 to 5. cod_tipo_enumerado is the only entry
            // built without the third argument true. Inserting an entry shifts every later offset.
            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                  new ExchangeVariable_String("nom_caracteristica", "", true),
                  new ExchangeVariable_String("des_caracteristica", "", true),
                  new ExchangeVariable_String("modulo", "", true),
                  new ExchangeVariable_String("cod_tipo_dato", "", true),
                  new ExchangeVariable_String("cod_tipo_enumerado", ""),
                  new ExchangeVariable_Long("ind_historico", "", true),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
         }
         public Charact(){ this("charact", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }
         // public-getters-la-simple-definition
         public String getNomCaracteristica () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
         public String getDesCaracteristica () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
         public String getModulo () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
         public String getCodTipoDato () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
         /**
          * Reads offset 4, the entry registered with two arguments, unlike its neighbours.
          */
         public String getCodTipoEnumerado () throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
         /**
          * Offset 5 is the sixth and last entry; the cast to Long throws ClassCastException if the
          * stored value has another type.
          */
         public Long getIndHistorico () throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
      }
      protected ListCharact( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new Charact(),
         };
         // The stored index lets getCharactCount and getCharact reach the repeated Charact child
         // at offset 0.
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public ListCharact(){ this("list_charact", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-getters-la-complex-tree
      public int getCharactCount () throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
      public Charact getCharact(int nIndex) throws InvalidRequest { return (Charact) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }
   }
   public class __CenBdmEntityCharactInsertIN__ extends ExchangeStructure
   {
      private int nInitialComplexDefinition;
      protected __CenBdmEntityCharactInsertIN__( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new ListCharact(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public __CenBdmEntityCharactInsertIN__(){ this("CenBdmEntityCharactInsertIN", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-getters-la-complex-tree
      public ListCharact getListCharact () throws InvalidRequest { return (ListCharact) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
   }
   /**
    * The implementation's entry point into the parsed request tree.
    */
   public ListCharact getListCharact () throws InvalidRequest;
}
