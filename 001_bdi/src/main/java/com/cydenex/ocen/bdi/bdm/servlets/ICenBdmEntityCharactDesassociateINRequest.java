/*
 * Defines the shape of an incoming request as a tree of exchange structures: a root holding one
 * list_charact_assoc list, which holds repeated charact entries, each with two Long fields,
 * id_caracteristica and id_entidad. Each structure's constructor registers its children with the
 * base class and keeps the start index it returns. Every getter reads a child at that index plus a
 * fixed offset. Callers reach the data through the interface's getListCharactAssoc, then
 * getCharactCount and getCharact, then the field getters.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmEntityCharactDesassociateINRequest extends Request, IValidable
{
   /**
    * Member classes of an interface are implicitly public and static, so this class and the root
    * class can be created without any implementing instance.
    */
   public class ListCharactAssoc extends ExchangeStructure
   {
      /**
       * Start index returned by appendComplexDefinitions; the accessors below add offset 0 to it
       * to reach the charact child.
       */
      private int nInitialComplexDefinition;
      public static class Charact extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;
         /**
          * The base constructor takes the mandatory flag before the repeatable flag, so the two
          * booleans are swapped when passed on: the public constructor's (false, true) becomes
          * super(name, true, false).
          */
         protected Charact( String strName, boolean bRepeatable, boolean bMandatory )
         {
            super( strName, bMandatory, bRepeatable );
            // This local array shadows the inherited simpleDefinitions field that the getters
            // read, and its order fixes their offsets: id_caracteristica is offset 0 and
            // id_entidad is offset 1.
            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                  new ExchangeVariable_Long("id_caracteristica", "", true),
                  new ExchangeVariable_Long("id_entidad", "", true),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
         }
         public Charact(){ this("charact", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }
         // public-getters-la-simple-definition
         public Long getIdCaracteristica () throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
         /**
          * Reads the second registered entry; the cast throws ClassCastException if the stored
          * value is not a Long.
          */
         public Long getIdEntidad () throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
      }
      protected ListCharactAssoc( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         // One Charact instance is registered as the definition of the repeated child that
         // getCharactCount and getCharact look up at offset 0.
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new Charact(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public ListCharactAssoc(){ this("list_charact_assoc", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-getters-la-complex-tree
      public int getCharactCount () throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
      public Charact getCharact(int nIndex) throws InvalidRequest { return (Charact) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }
   }
   public class __CenBdmEntityCharactDesassociateIN__ extends ExchangeStructure
   {
      private int nInitialComplexDefinition;
      protected __CenBdmEntityCharactDesassociateIN__( String strName, boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );
         ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
               new ListCharactAssoc(),
         };
         nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
      }
      public __CenBdmEntityCharactDesassociateIN__(){ this("CenBdmEntityCharactDesassociateIN", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
      // public-getters-la-complex-tree
      public ListCharactAssoc getListCharactAssoc () throws InvalidRequest { return (ListCharactAssoc) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
   }
   /**
    * Implementations return the one list of the parsed request.
    */
   public ListCharactAssoc getListCharactAssoc () throws InvalidRequest;
}
