/*
 * Defines the result side of the prices-concepts exchange as nested ExchangeStructure types: a
 * __PricesConcepts__ root holds one ConceptsList of Concept entries, each with nUnidadSumin,
 * nConceptosMarco and precioUnit. These types expose only setters and add/remove methods, with no
 * getters, counts or iterators, so content can be built but not read back through them. As on the
 * request side, each constructor keeps the index returned by its append call, and each mutator
 * adds a fixed offset to it, writing first and then calling the matching update method.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Declares only setConceptsList, matching the root structure's single write accessor.
 */
public interface IPricesConceptsResult extends Result, IValidable {
  public void setConceptsList(ConceptsList value) throws InvalidResult;

  public static class __PricesConcepts__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __PricesConcepts__(String strName, boolean bRepeatable, boolean bMandatory) {

      // The flags reach the superclass as (mandatory, repeatable), reversed from this
      // constructor's own parameter order.
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions =
       {
        new ConceptsList() 
       };

      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __PricesConcepts__() {
      this("PricesConcepts", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
      
    }

    public void setConceptsList(ConceptsList value) throws InvalidResult {
      // Replaces the single list instance, then updates the definition at the same base plus 0.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(value);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
    }
  } // class

  public static class ConceptsList extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected ConceptsList(String strName, boolean bRepeatable, boolean bMandatory) {

      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions =
       {
        new Concept() 
       };

      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ConceptsList() {
      this("conceptsList", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
      
    }

    public void addConcept(Concept value) throws InvalidResult {
      // With no count or getter here, a caller that later needs removeConcept must track the
      // positions of the concepts it added.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(value);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
    }

    public void removeConcept(int index) throws InvalidResult {
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(index);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
    }

    // bean class
    public static class Concept extends ExchangeStructure {

      private int nInitialSimpleDefinition;

      protected Concept(String strName, boolean bRepeatable, boolean bMandatory) {

        super(strName, bMandatory, bRepeatable);

        // Offsets are 0 nUnidadSumin, 1 nConceptosMarco, 2 precioUnit; the first two reuse field
        // names from the request's SupplyUnit and Concept.
        ExchangeVariable[] simpleDefinitions =
        {
          new ExchangeVariable_Long("nUnidadSumin", "Id unidad de suministro", true),
          new ExchangeVariable_Long("nConceptosMarco", "Id concepto", true),
          new ExchangeVariable_Double("precioUnit", "Precio unitario", true)
        };

        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Concept() {
        // Built with bRepeatable false and bMandatory true by this constructor's parameter names.
        this("concept", false, true);

        writeArranger(new StructureArrangerNudeImpl(this));
        
      }

          public void setNUnidadSumin(Long value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
          }
          public void setNConceptosMarco(Long value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
          }
          public void setPrecioUnit(Double value)
              throws InvalidResult {

              // Offset 2 is the ExchangeVariable_Double precioUnit, so the value is a Double.
              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
          }
    } // class
  } // class
}
