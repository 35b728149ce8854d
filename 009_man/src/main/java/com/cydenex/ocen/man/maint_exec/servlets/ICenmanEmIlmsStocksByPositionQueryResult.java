/*
 * Builds the result payload for the stocks-by-position query as a three-level tree: a root
 * structure holding one ListPosition, which holds a repeatable set of Position entries, each with
 * a code, a description and an available amount. Each structure declares its children in its
 * constructor through appendComplexDefinitions or appendSimpleDefinitions and keeps the returned
 * start index. Each setter addresses a child as that start index plus a fixed offset, then calls
 * an update method so the structure records the change. A caller builds Position objects, adds
 * them to a ListPosition, and passes that list to setListPosition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmIlmsStocksByPositionQueryResult extends Result, IValidable {
   void setListPosition(ListPosition value) throws InvalidResult;

   class __CenmanEmIlmsStocksByPositionQuery__ extends ExchangeStructure {
      /**
       * Start index of this structure's complex children as returned by appendComplexDefinitions;
       * offset 0 is the single ListPosition slot.
       */
      private int nInitialComplexDefinition;

      protected __CenmanEmIlmsStocksByPositionQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure []complexDefinitions = {
            new ListPosition()
         };
         // The returned index is kept because every setter adds its offset to it rather than
         // assuming the child sits at index 0.
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenmanEmIlmsStocksByPositionQuery__() {
         this("cenman_em_ilms_stocks_by_position_query", false, false);
         // The public constructor fixes the wire name and installs the arranger; the protected
         // constructor only declares children and installs no arranger.
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setListPosition(ListPosition value) throws InvalidResult{
         // writeOnlyInstance stores value as the one instance of the slot, unlike the addInstance
         // call used for the Position list.
         this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
         // The update call follows every write so the parent reflects the changed child.
         updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
   }

   class ListPosition extends ExchangeStructure {
      private int nInitialComplexDefinition;

      protected ListPosition(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure []complexDefinitions = {
            new Position()
         };
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public ListPosition() {
         this("ListPosition", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void addPosition(Position value) throws InvalidResult{
         // Each call appends another Position to the repeatable slot; removePosition takes an
         // instance index within that same slot.
         this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
         updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }

      public void removePosition(int nInstance) throws InvalidResult{
         this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
         updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }

      public static class Position extends ExchangeStructure {
         /**
          * Start index of the three simple fields: +0 code, +1 description, +2 available amount;
          * the setters' offsets depend on this order.
          */
         private int nInitialSimpleDefinition;

         protected Position(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The order of this array fixes each field's offset in the setters below, so
            // reordering it would send values to the wrong field.
            ExchangeVariable []simpleDefinitions = {
               new ExchangeVariable_String(
                  "CodPosition",
                  "positicon code",
                  true),
               new ExchangeVariable_String(
                  "DesPosition",
                  "position description",
                  true),
               new ExchangeVariable_Long(
                  "AvailableAmount",
                  "avaliable amount",
                  true)
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }

         public Position() {
            this("Position", false, true);
            this.writeArranger(new StructureArrangerNudeImpl(this));
         }

         public void setCodPosition(java.lang.String value) throws InvalidResult {
            // Each setter writes with writeFieldValueObj and then calls updateSimpleStructure on
            // the same definition; offsets 1 and 2 repeat this two-step pattern.
            this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], value);
            this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
         }

         public void setDesPosition(java.lang.String value) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], value);
            this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
         }

         /**
          * AvailableAmount is declared as a Long field, so the value is passed boxed; offset 2
          * matches the third entry of the definitions array.
          */
         public void setAvailableAmount(java.lang.Long value) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 2], value);
            this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 2]);
         }
      }
   }
}
