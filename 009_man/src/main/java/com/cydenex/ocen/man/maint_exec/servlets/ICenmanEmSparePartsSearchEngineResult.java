/*
 * Declares a write-only view of an outgoing result and builds its exchange definitions. The root
 * holds one ListSpareParts structure, set through setListSpareParts. ListSpareParts holds a
 * repeatable SparePart slot that addSparePart and removeSparePart grow and shrink, and each
 * SparePart carries nineteen simple fields with one setter each. Every write goes through
 * readFinalStructureForWrite or writeFieldValueObj and is followed by an update call on the same
 * definition index. The offsets returned when definitions are appended decide which entry each
 * method touches, so the order of each definition array must stay in step with the indexes used in
 * the methods.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;

/**
 * The only member sets the whole list; it may throw InvalidResult.
 */
public interface ICenmanEmSparePartsSearchEngineResult extends isf.servlets.Result, isf.servlets.IValidable {
   void setListSpareParts(ListSpareParts myListSpareParts) throws InvalidResult;
   /**
    * A different class from the request root of the same name, so it keeps its own static SESSION,
    * separate from the request's.
    */
   static class __CenmanEmSparePartsSearchEngine__ extends isf.servlets.ExchangeStructure3 {
      /**
       * Offset of ListSpareParts, the only group appended here; methods use + 0.
       */
      private int nInitialComplexDefinition;
      /**
       * Static, so every instance of this class shares one Session; the anonymous subclass
       * overrides initialValue to return a new Session.
       */
      static isf.servlets.Session SESSION = new isf.servlets.Session(){
         protected isf.servlets.Session initialValue() {
            return new isf.servlets.Session();
         }
      };

      /**
       * Builds the definition only; the arranger is attached by the public constructor.
       */
      protected __CenmanEmSparePartsSearchEngine__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         /* DEFINICION DE LAS ESTRUCTURAS COMPLEJAS */
         isf.servlets.ExchangeStructure[] complexDefinitions = {
            new ListSpareParts()
         };
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Root is not repeatable and not mandatory; the arranger is attached once the definitions
       * exist.
       */
      public __CenmanEmSparePartsSearchEngine__() {
         this("cenman_em_spare_parts_search_engine", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      /**
       * Assigns the static field, so all instances of this class see the new session.
       */
      void writeSession(isf.servlets.Session session) {SESSION = session;}
      isf.servlets.Session readSession() {return SESSION;}


      public void setListSpareParts(ListSpareParts myListSpareParts) throws InvalidResult {
         // Uses writeOnlyInstance, the single-instance write, on the slot at + 0, unlike the
         // addInstance call used for SparePart rows.
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListSpareParts);
         // Runs after the write and on the same index; if the slot moves, both indexes must move
         // together.
         updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
      }


   }

   static class ListSpareParts extends isf.servlets.ExchangeStructure3 {
      /**
       * Offset of the SparePart slot; add and remove both use + 0.
       */
      private int nInitialComplexDefinition;

      protected ListSpareParts(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         /* DEFINICION DE LAS ESTRUCTURAS COMPLEJAS */
         isf.servlets.ExchangeStructure[] complexDefinitions = {
            new SparePart()
         };
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public ListSpareParts() {
         // One list per result: not repeatable and not mandatory.
         this("ListSpareParts", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }


      /**
       * Appends one SparePart instance to the repeatable slot and then updates that slot. For
       * example, three calls leave three rows, at indexes 0 to 2.
       */
      public void addSparePart(SparePart mySparePart) throws InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(mySparePart);
         updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
      }

      /**
       * Removes the instance at index n among those added so far, then updates the same slot.
       */
      public void removeSparePart(int n) throws InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
         updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
      }

      /**
       * One row of the list, with nineteen simple fields in a fixed order that the setters depend
       * on.
       */
      public static class SparePart extends isf.servlets.ExchangeStructure3 {
         private int nInitialSimpleDefinition;

         protected SparePart(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName,bRepeatable,bMandatory);
            /* DEFINICION DE LAS VARIABLES SIMPLES */
            isf.servlets.ExchangeVariable[] simpleDefinitions = {
               new isf.servlets.ExchangeVariable_Long("ID_RPTO","id_rpto")
               ,new isf.servlets.ExchangeVariable_String("COD_RPTO_ALT","cod_rpto_alt")
               ,new isf.servlets.ExchangeVariable_String("DES_RPTO_ALT","des_rpto_alt unit description")
               ,new isf.servlets.ExchangeVariable_String("COD_RPTO","cod_rpto description")
               ,new isf.servlets.ExchangeVariable_String("DES_RPTO","des_rpto description")
               ,new isf.servlets.ExchangeVariable_Long("ID_NODO","id nodo")
               ,new isf.servlets.ExchangeVariable_String("NOM_FUNCIONAL","Nom funcional")
               ,new isf.servlets.ExchangeVariable_Double("PRECIO","precio")
               ,new isf.servlets.ExchangeVariable_Double("STOCK_TOTAL","id nodo")
               ,new isf.servlets.ExchangeVariable_Double("STOCK_RESERVADO","id nodo")
               ,new isf.servlets.ExchangeVariable_String("DES_U_MEDIDA","descripcion de la medida")
               ,new isf.servlets.ExchangeVariable_String("ESTADO","estado description")
               ,new isf.servlets.ExchangeVariable_Long("ASOC","Asociado 0/1")
               ,new isf.servlets.ExchangeVariable_String("PLANO_REP","Plano repuesto")
               ,new isf.servlets.ExchangeVariable_String("PLANO_AF","Plano descripcion")
               ,new isf.servlets.ExchangeVariable_String("COD_FABRICANTE","Código Fabricante")
               ,new isf.servlets.ExchangeVariable_String("REF_FABRICANTE","Referencia Fabricante")
               ,new isf.servlets.ExchangeVariable_String("OBSERVACIONES","Observaciones")
               ,new isf.servlets.ExchangeVariable_Long("INSTALADO_PLANTA","Núm unidades instaladas")
            };
            // Offset of ID_RPTO; each setter adds its position, 0 to 18, to this value.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }

         public SparePart() {
            // Repeatable (true), so many rows can sit in one list; not mandatory.
            this("SparePart", true, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         }


         public void setIDRPTO(Long myIDRPTO) throws InvalidResult {
            // Each setter writes its value at its position and then updates that same entry. If
            // the two indexes differ, the wrong field is refreshed.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],myIDRPTO);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
         }

         public void setCODRPTOALT(String myCODRPTOALT) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],myCODRPTOALT);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
         }

         public void setDESRPTOALT(String myDESRPTOALT) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],myDESRPTOALT);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
         }

         public void setCODRPTO(String myCODRPTO) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],myCODRPTO);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
         }

         public void setDESRPTO(String myDESRPTO) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],myDESRPTO);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
         }

         public void setIDNODO(Long myIDNODO) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],myIDNODO);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
         }

         public void setNOMFUNCIONAL(String myNOMFUNCIONAL) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],myNOMFUNCIONAL);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
         }

         /**
          * PRECIO and the two stock setters take Double to match the ExchangeVariable_Double
          * entries at positions 7 to 9.
          */
         public void setPRECIO(Double myPRECIO) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],myPRECIO);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
         }

         public void setSTOCKTOTAL(Double mySTOCKTOTAL) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8],mySTOCKTOTAL);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
         }

         public void setSTOCKRESERVADO(Double mySTOCKRESERVADO) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9],mySTOCKRESERVADO);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
         }

         public void setDESUMEDIDA(String myDESUMEDIDA) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10],myDESUMEDIDA);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
         }

         public void setESTADO(String myESTADO) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11],myESTADO);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
         }

         /**
          * ASOC is a Long at position 12, declared with ExchangeVariable_Long.
          */
         public void setASOC(Long myASOC) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12],myASOC);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 12]);
         }

         public void setPLANOREP(String myPLANOREP) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13],myPLANOREP);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 13]);
         }

         public void setPLANOAF(String myPLANOAF) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14],myPLANOAF);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 14]);
         }

         public void setCODFABRICANTE(String myCODFABRICANTE) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15],myCODFABRICANTE);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 15]);
         }

         public void setREFFABRICANTE(String myREFFABRICANTE) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16],myREFFABRICANTE);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 16]);
         }

         public void setOBSERVACIONES(String myOBSERVACIONES) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17],myOBSERVACIONES);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 17]);
         }

         /**
          * INSTALADO_PLANTA is the last entry, at position 18; a field appended to the array would
          * be written at + 19.
          */
         public void setINSTALADOPLANTA(Long myINSTALADOPLANTA) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18],myINSTALADOPLANTA);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 18]);
         }

      }

   }

}
