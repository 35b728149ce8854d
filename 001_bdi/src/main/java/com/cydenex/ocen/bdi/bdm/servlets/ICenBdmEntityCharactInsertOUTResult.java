/*
 * Defines the outgoing result of the insert operation, with a root holding one list_charact list
 * of repeated charact entries. Each entry has setters for id_caracteristica, optimist_lock,
 * iderror, errormessage and nom_caracteristica. The caller creates Charact objects, fills them,
 * adds them to a ListCharact with addCharact, and passes the list to the root's setListCharact.
 * Every setter writes a value and then calls an update method on the same definition, for simple
 * fields and for complex children alike.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmEntityCharactInsertOUTResult extends Result, IValidable
{
   /**
    * Interface member classes are implicitly static, so the result builder can instantiate
    * ListCharact and Charact directly.
    */
   public class ListCharact extends ExchangeStructure
   {
      /**
       * Index from appendComplexDefinitions; addCharact and removeCharact use offset 0 from it.
       */
      private int nInitialComplexDefinition;
      public static class Charact extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;
         /**
          * super takes mandatory before repeatable, so the two boolean parameters are passed on in
          * swapped order.
          */
         protected Charact( String strName, boolean bRepeatable, boolean bMandatory )
         {
            super( strName, bMandatory, bRepeatable );
            // Offsets follow this order: id_caracteristica 0, optimist_lock 1, iderror 2,
            // errormessage 3, nom_caracteristica 4. The three Long entries pass true as a third
            // argument and the two String entries do not.
            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                  new ExchangeVariable_Long("id_caracteristica", "", true),
                  new ExchangeVariable_Long("optimist_lock", "", true),
                  new ExchangeVariable_Long("iderror", "", true),
                  new ExchangeVariable_String("errormessage", ""),
                  new ExchangeVariable_String("nom_caracteristica", ""),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
         }
         public Charact(){ this("charact", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }
         // public-setters-la-simple-definition
         public void setIdCaracteristica ( Long id_caracteristica ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_caracteristica); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
         public void setOptimistLock ( Long optimist_lock ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
         public void setIderror ( Long iderror ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], iderror); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); }
         public void setErrormessage ( String errormessage ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], errormessage); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); }
         /**
          * The last entry is offset 4; a new field appended to the array would take offset 5.
          */
         public void setNomCaracteristica ( String nom_caracteristica ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], nom_caracteristica); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]); }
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
      // public-setters-la-complex-tree
      public void addCharact ( Charact charact ) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(charact); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
      /**
       * Removes the entry at the given position and runs the same update as addCharact.
       */
      public void removeCharact ( int index ) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
   }
   public class __CenBdmEntityCharactInsertOUT__ extends ExchangeStructure
   {
      private int nInitialComplexDefinition;
      protected __CenBdmEntityCharactInsertOUT__( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new ListCharact(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public __CenBdmEntityCharactInsertOUT__(){ this("CenBdmEntityCharactInsertOUT", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-setters-la-complex-tree
      public void setListCharact ( ListCharact list_charact ) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_charact); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
   }
   /**
    * Implementations attach the filled ListCharact to the result.
    */
   public void setListCharact ( ListCharact list_charact ) throws InvalidResult;
}
