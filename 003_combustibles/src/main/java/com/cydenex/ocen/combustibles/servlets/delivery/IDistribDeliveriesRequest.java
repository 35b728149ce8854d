/*
 * Describes the request that carries deliveries to be distributed as a nested tree: one root
 * holding a ranges list, and each range holding a source quantity, a distribution list and a
 * deliveries list. Each structure's constructor registers its child definitions through
 * appendSimpleDefinitions or appendComplexDefinitions and keeps the returned start index. Each
 * getter reads that index plus a fixed offset, so the order of a definition array decides which
 * getter reaches which field. The public no-argument constructors fix the element name, pass two
 * flags and install a StructureArrangerNudeImpl. Callers navigate downward through typed getters,
 * and any of them may throw InvalidRequest.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDistribDeliveriesRequest extends Request, IValidable {

  /**
   * Implementations return the request's ranges list; the nested root class below has the same
   * signature and reads instance 0 of its only complex child.
   */
  public RangesList getRangesList() throws InvalidRequest;

	public static class __DistribDeliveries__ extends ExchangeStructure {

		/**
		 * Start index returned by appendComplexDefinitions; getters add their offset to it, so it
		 * must be set in the constructor before any getter runs.
		 */
		private int nInitialComplexDefinition;

		protected __DistribDeliveries__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as name, mandatory, repeatable, which is not the
			// order of this constructor's own parameters; keep that swap in mind when adding
			// structures.
			super(strName, bMandatory, bRepeatable);
			// Only one child is registered, so the ranges list sits at offset 0.
			ExchangeStructure[] complexDefinitions = { new RangesList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __DistribDeliveries__() {
			this("distribDeliveries", false, false);
			// The arranger is installed only by the public constructor, so code that calls the
			// protected constructor directly gets none from this class.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

    public RangesList getRangesList() throws InvalidRequest {
      // Reads instance 0 only, so one ranges list per request is assumed.
      return (RangesList)((RangesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }

	} // __DistribDeliveries__

  /**
   ***********************************************************************************************************************
   * sub-classes
   */

  public static class RangesList extends ExchangeStructure {
    /**
     * Start of this list's complex children, whose only entry is the repeated Range definition.
     */
    private int nInitialComplexDefinition;

    protected RangesList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = { new Range() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RangesList() {
      this("ranges_list", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Valid indices for getRange run from 0 to this count minus 1; with 3 ranges, getRange(2) is
     * the last one.
     */
    public int getRangeCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
    public Range getRange(int nInstanceIndex) throws InvalidRequest {
      return (Range)((Range)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex));
    }

    /**
     * A range pairs one source quantity with a distribution list and a deliveries list.
     */
    public static class Range extends ExchangeStructure {
      /**
       * Start of the single simple field, source_quantity, which getSourceQuantity reads at offset
       * 0.
       */
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;

      protected Range(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Double("source_quantity", "Cantidad origen a repartir para el rango") };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        // Order matters here: DistributionList lands at offset 0 and DeliveriesList at offset 1,
        // which are the offsets that getDistributionList and getDeliveriesList use.
        ExchangeStructure[] complexDefinitions = {
            new DistributionList(), new DeliveriesList() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public Range() {
        // Unlike the list wrappers, which pass false twice, a repeated element passes true as the
        // third argument, and the superclass receives it second because of the swap in the
        // protected constructor.
        this("range", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public DistributionList getDistributionList() throws InvalidRequest {
        return (DistributionList)((DistributionList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
      }

      public DeliveriesList getDeliveriesList() throws InvalidRequest {
        // Offset 1 is the second entry of the complex array, so swapping the two array entries
        // would make this cast fail.
        return (DeliveriesList)((DeliveriesList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
      }

      public Double getSourceQuantity() throws InvalidRequest {
        // The cast to Double matches the ExchangeVariable_Double registered for this slot; a
        // different variable type here would raise ClassCastException.
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public static class DistributionList extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected DistributionList(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions = { new Distribution() };
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DistributionList() {
          this("distribution_list", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Counts distribution entries within this range alone, not across all ranges.
         */
        public int getDistributionCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
        public Distribution getDistribution(int nInstanceIndex) throws InvalidRequest {
          return (Distribution)((Distribution)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex));
        }

        /**
         * One distribution entry: a date span, a supply unit and the quantity and percentage
         * assigned to it.
         */
        public static class Distribution extends ExchangeStructure {
          private int nInitialSimpleDefinition;

          protected Distribution(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Offsets follow this order: initial_date 0, end_date 1, n_supply_unit 2,
            // objective_quantity 3, percentage 4; with start index s, getPercentage reads s + 4.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Date("initial_date", ""),
                new ExchangeVariable_Date("end_date", ""),
                new ExchangeVariable_Long("n_supply_unit", "Unidad de suministro del reparto"),
                new ExchangeVariable_Double("objective_quantity", "Cantidad de entregas asignada o repartida a la unidad de suministro"),
                new ExchangeVariable_Double("percentage", "Porcentaje de antidad de entregas asignada o repartida a la unidad de suministro") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }

          public Distribution() {
            this("distribution", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
          }

          public java.util.Date getInitialDate() throws InvalidRequest {
            // Offset 0 and a Date cast, matching the first ExchangeVariable_Date; the end date is
            // the second one at offset 1.
            return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
          }

          public java.util.Date getEndDate() throws InvalidRequest {
            return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
          }

          public Long getNSupplyUnit() throws InvalidRequest {
            // Offset 2 holds an ExchangeVariable_Long, so the value comes back boxed and may need
            // a null check before unboxing.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
          }

          public Double getObjectiveQuantity() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
          }

          public Double getPercentage() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
          }
        } // Distribution
      } // DistributionList

      /**
       * List wrapper for the deliveries of one range, read the same way as DistributionList.
       */
      public static class DeliveriesList extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected DeliveriesList(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions = { new Delivery() };
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DeliveriesList() {
          this("deliveries_list", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Valid indices for getDelivery run from 0 to this count minus 1.
         */
        public int getDeliveryCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
        public Delivery getDelivery(int nInstanceIndex) throws InvalidRequest {
          return (Delivery)((Delivery)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceIndex));
        }

        /**
         * One delivery: a start date, two Long identifiers and a quantity.
         */
        public static class Delivery extends ExchangeStructure {
          private int nInitialSimpleDefinition;

          protected Delivery(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Offsets follow this order: initial_date 0, n_delivery 1, n_version 2, quantity 3;
            // inserting a field in the middle would shift every getter after it.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Date("initial_date", ""),
                new ExchangeVariable_Long("n_delivery", ""),
                new ExchangeVariable_Long("n_version", ""),
                new ExchangeVariable_Double("quantity", "") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }

          public Delivery() {
            this("delivery", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
          }

          public java.util.Date getInitialDate() throws InvalidRequest {
            return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
          }

          public Long getNDelivery() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
          }

          public Long getNVersion() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
          }

          public Double getQuantity() throws InvalidRequest {
            // Offset 3 is the last of the four Delivery fields and is cast to Double, matching its
            // ExchangeVariable_Double.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
          }
        } // Delivery

      } // DeliveriesList

    } // Range

  } // RangesList

}
