/*
 * Defines the shape of an outgoing result that mirrors the dissociate request, with a root holding
 * one list_charact_assoc list of repeated charact entries. Each entry carries id_asoc, iderror and
 * errormessage. Data moves the opposite way from the request: code creates Charact objects, fills
 * them through setters, appends them with addCharact, and hands the list to the root through
 * setListCharactAssoc. Each write is followed by an update call on the same definition, so both
 * steps belong together in any new setter.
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

public interface ICenBdmEntityCharactDesassociateOUTResult extends Result, IValidable
{
   /**
    * Member classes of the interface are implicitly static, so callers can build them directly
    * with their public no-argument constructors.
    */
   public class ListCharactAssoc extends ExchangeStructure
   {
      private int nInitialComplexDefinition;
      public static class Charact extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;
         /**
          * The mandatory and repeatable flags are swapped when passed to super, so Charact() ends
          * up as super("charact", true, false).
          */
         protected Charact( String strName, boolean bRepeatable, boolean bMandatory )
         {
            super( strName, bMandatory, bRepeatable );
            // Entry order sets the setter offsets (id_asoc 0, iderror 1, errormessage 2);
            // errormessage uses the two-argument constructor, unlike the two Long entries.
            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                  new ExchangeVariable_Long("id_asoc", "", true),
                  new ExchangeVariable_Long("iderror", "", true),
                  new ExchangeVariable_String("errormessage", ""),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
         }
         public Charact(){ this("charact", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }
         // public-setters-la-simple-definition
         public void setIdAsoc ( Long id_asoc ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_asoc); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
         public void setIderror ( Long iderror ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], iderror); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
         public void setErrormessage ( String errormessage ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], errormessage); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); }
      }
      protected ListCharactAssoc( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new Charact(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public ListCharactAssoc(){ this("list_charact_assoc", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-setters-la-complex-tree
      public void addCharact ( Charact charact ) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(charact); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
      /**
       * Removes by position in the same child and makes the same update call as addCharact.
       */
      public void removeCharact ( int index ) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
   }
   public class __CenBdmEntityCharactDesassociateOUT__ extends ExchangeStructure
   {
      private int nInitialComplexDefinition;
      protected __CenBdmEntityCharactDesassociateOUT__( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new ListCharactAssoc(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public __CenBdmEntityCharactDesassociateOUT__(){ this("CenBdmEntityCharactDesassociateOUT", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-setters-la-complex-tree
      public void setListCharactAssoc ( ListCharactAssoc list_charact_assoc ) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_charact_assoc); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
   }
   /**
    * Implementations place the filled list into the result.
    */
   public void setListCharactAssoc ( ListCharactAssoc list_charact_assoc ) throws InvalidResult;
}
