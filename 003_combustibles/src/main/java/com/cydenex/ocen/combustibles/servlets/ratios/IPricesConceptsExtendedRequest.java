/*
 * Defines the request side of a prices-concepts exchange as nested ExchangeStructure types. A
 * __PricesConcepts__ root holds one SupplyUnitList of SupplyUnit entries. Each SupplyUnit carries
 * five scalar fields plus one ParameterList of Parameter entries and one ConceptsList of Concept
 * entries. Every constructor registers its children with appendComplexDefinitions or
 * appendSimpleDefinitions and keeps the returned index, and every accessor reaches a child by that
 * index plus a fixed offset, so the offsets must follow the array order. The three list types
 * offer count, indexed get, add, remove and an Iterator built on those same methods.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The two accessors mirror __PricesConcepts__'s own getSupplyUnitList and setSupplyUnitList, with
 * the same checked exceptions: InvalidRequest on read and InvalidResult on write.
 */
public interface IPricesConceptsExtendedRequest extends Request, IValidable {
  public SupplyUnitList getSupplyUnitList() throws InvalidRequest;
  public void setSupplyUnitList(SupplyUnitList value) throws InvalidResult;

  public Result toResult() throws InvalidResult;

  public static class __PricesConcepts__ extends ExchangeStructure {

    /**
     * Index that appendComplexDefinitions returned for this structure's first child; accessors add
     * offset 0 to it to reach the only child, SupplyUnitList.
     */
    private int nInitialComplexDefinition;

    protected __PricesConcepts__(String strName, boolean bRepeatable, boolean bMandatory) {

      // The flags reach the superclass as (mandatory, repeatable), the reverse of this
      // constructor's own parameter order, so callers pass them here as (repeatable, mandatory).
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions =
       {
        new SupplyUnitList() 
       };

      // Only the returned index base is kept from the local array; the setter below reaches the
      // definition through the inherited complexDefinitions field, not this local of the same
      // name.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __PricesConcepts__() {
      // The root is named "PricesConcepts" with both flags false; the arranger is attached only
      // after this(...) has appended every child definition.
      this("PricesConcepts", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
      
    }

    public SupplyUnitList getSupplyUnitList() throws InvalidRequest {
      // Reads instance 0 because the root holds a single list; the cast matches the SupplyUnitList
      // registered at offset 0.
      return (SupplyUnitList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }

    public void setSupplyUnitList(SupplyUnitList value) throws InvalidResult {
      // writeOnlyInstance replaces the single instance, and updateComplexStructure then receives
      // the definition at the same base plus 0, so both steps refer to one slot; keep the pair
      // together when editing.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(value);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
    }
  } // class

  public static class SupplyUnitList extends ExchangeStructure {

    /**
     * Base index for the single SupplyUnit child definition; every list method below adds offset 0
     * to it.
     */
    private int nInitialComplexDefinition;

    protected SupplyUnitList(String strName, boolean bRepeatable, boolean bMandatory) {

      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions =
       {
        new SupplyUnit() 
       };

      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public SupplyUnitList() {
      // The list is named "supplyUnitList" with both flags false.
      this("supplyUnitList", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
      
    }

    public int getSupplyUnitCount() throws InvalidRequest {
      // SupplyUnitIterator rereads this count on every hasNext and next call, so adding or
      // removing entries during iteration moves where iteration stops.
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }

    public SupplyUnit getSupplyUnit(int index) throws InvalidRequest {
      // The index goes straight to readInstance with no range check in this method; valid
      // positions run from 0 to getSupplyUnitCount() minus 1.
      return (SupplyUnit) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index);
    }

    public void addSupplyUnit(SupplyUnit value) throws InvalidResult {
      // Adds to the SupplyUnit slot and then refreshes that same definition, the write-then-update
      // pair every mutator in this file follows.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(value);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
    }

    public void removeSupplyUnit(int index) throws InvalidResult {
      // SupplyUnitIterator.remove calls this with the position of the element its last next
      // returned.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(index);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
    }

    // bean class
    public static class SupplyUnit extends ExchangeStructure {

      /**
       * Two separate bases: the simple one for the five scalar fields, the complex one for
       * ParameterList at offset 0 and ConceptsList at offset 1.
       */
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;

      protected SupplyUnit(String strName, boolean bRepeatable, boolean bMandatory) {

        super(strName, bMandatory, bRepeatable);

        // Array order fixes the simple offsets: 0 nUnidadSumin, 1 cantAutorizada, 2 cantEstimada,
        // 3 codUnidad, 4 fecha; inserting an entry shifts every later offset in the accessors.
        ExchangeVariable[] simpleDefinitions =
        {
          new ExchangeVariable_Long("nUnidadSumin", "Id unidad de suministro", true),
          new ExchangeVariable_Double("cantAutorizada", "Cantidad autorizada"),
          new ExchangeVariable_Double("cantEstimada", "Cantidad estimada"),
          new ExchangeVariable_Long("codUnidad", "Codigo de unidad fisica"),
          new ExchangeVariable_Date("fecha", "fecha contable, primer d\u00eda del mes",true)
        };

        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        // Array order gives ParameterList offset 0 and ConceptsList offset 1 from the complex
        // base.
        ExchangeStructure[] complexDefinitions =
         {
          new ParameterList(),
          new ConceptsList()  
         };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public SupplyUnit() {
        // By this constructor's parameter names the entry gets bRepeatable false and bMandatory
        // true, which reach the superclass as (true, false).
        this("supplyUnit", false, true);
        
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public ParameterList getParameterList() throws InvalidRequest {
        return (ParameterList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
      }

      public void setParameterList(ParameterList value) throws InvalidResult {
        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(value);
        updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
      }
      public ConceptsList getConceptsList() throws InvalidRequest {
        // Offset 1 selects ConceptsList, and instance 0 is read because each SupplyUnit holds a
        // single concepts list.
        return (ConceptsList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
      }

      public void setConceptsList(ConceptsList value) throws InvalidResult {
        readFinalStructureForWrite(this.nInitialComplexDefinition + 1).writeOnlyInstance(value);
        updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 1 ]);
      }
        public Long getNUnidadSumin()
            throws InvalidRequest {

            // readFieldValue yields an Object; the Long cast matches the ExchangeVariable_Long
            // registered at offset 0.
            return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
        
        public void setNUnidadSumin(Long value)
            throws InvalidResult {

            // Writes the value and then calls updateSimpleStructure on the same definition, the
            // pair every scalar setter repeats with its own offset.
            writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
        }
        public Double getCantAutorizada()
            throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }
        
        public void setCantAutorizada(Double value)
            throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
            updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
        }
        public Double getCantEstimada()
            throws InvalidRequest {

            return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }
        
        public void setCantEstimada(Double value)
            throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
            updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
        }
        public Long getCodUnidad()
            throws InvalidRequest {

            return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }
        
        public void setCodUnidad(Long value)
            throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], value);
            updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
        }
        public Date getFecha()
            throws InvalidRequest {

            // Offset 4 is the fifth simple definition, the ExchangeVariable_Date named "fecha",
            // hence the java.util.Date cast.
            return (Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
        }
        
        public void setFecha(Date value)
            throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], value);
            updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
        }

    // bean class
    public static class ParameterList extends ExchangeStructure {

      /**
       * Base index for the single Parameter child definition.
       */
      private int nInitialComplexDefinition;

      protected ParameterList(String strName, boolean bRepeatable, boolean bMandatory) {

        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] complexDefinitions =
        {
          new Parameter()
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public ParameterList() {
        this("parameterList", false, false);
        
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public int getParameterCount() throws InvalidRequest {
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }

      public Parameter getParameter(int index) throws InvalidRequest {
        return (Parameter) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index);
      }

      public void addParameter(Parameter value) throws InvalidResult {
        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(value);
        updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
      }

      public void removeParameter(int index) throws InvalidResult {
        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(index);
        updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0 ]);
      }

      // bean class
      public static class Parameter extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {

          super(strName, bMandatory, bRepeatable);

          // Offsets are 0 codParametro, 1 resultado, 2 codUnidad, 3 factorHumedad; this codUnidad
          // is a separate definition from SupplyUnit's codUnidad despite the shared name.
          ExchangeVariable[] simpleDefinitions =
          {
            new ExchangeVariable_Long("codParametro", "Codigo parametro de calidad", true),
            new ExchangeVariable_Double("resultado", "Valor del  parametro"),
            new ExchangeVariable_Long("codUnidad", "Unidad del parametro", true),
            new ExchangeVariable_Double("factorHumedad", "Factor humedad del parametro")
          };

          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Parameter() {
          // Built with bRepeatable false and bMandatory true, like SupplyUnit and Concept.
          this("parameter", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

          public Long getCodParametro()
              throws InvalidRequest {

              return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
          }
          
          public void setCodParametro(Long value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
          }
          public Double getResultado()
              throws InvalidRequest {

              return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
          }
          
          public void setResultado(Double value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
          }
          public Long getCodUnidad()
              throws InvalidRequest {

              return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
          }
          
          public void setCodUnidad(Long value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
          }
          public Double getFactorHumedad()
              throws InvalidRequest {

              return (Double) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
          }
          
          public void setFactorHumedad(Double value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
          }
      } // class
      /**
       * Each call returns an independent cursor starting at position 0 over this list.
       */
      public Iterator getParameterIterator() {
        return new ParameterIterator(this);
      }

    /**
     * A non-static inner class, so each instance also holds the enclosing ParameterList;
     * getParameterIterator passes that same list as oContainer.
     */
    public class ParameterIterator implements Iterator
    {
      /**
       * Index the next call to next() reads; remove() treats nActualPos minus 1 as the element
       * last returned.
       */
      private int nActualPos = 0;
      /**
       * Blocks a second remove until next() runs again and clears it.
       */
      private boolean bRemoved = false;
      private ParameterList oContainer = null;

      protected ParameterIterator(ParameterList container)
      {
        this.oContainer = container;
      }

      public boolean hasNext()
      {
        try
        {
          if((nActualPos >= oContainer.getParameterCount()) || (nActualPos < 0))
            return false;

          return true;
        }
        catch(InvalidRequest ir)
        {
          // Iterator.hasNext cannot throw checked exceptions, so an InvalidRequest from the count
          // is rethrown unchecked with its message.
          throw new IllegalStateException(ir.getMessage());
        }
      }

      public Object next()
      {
        try
        {
          if((nActualPos >= oContainer.getParameterCount()) || (nActualPos < 0))
            throw new NoSuchElementException();

          bRemoved = false;

          // Reads at nActualPos, then advances: with three parameters, successive calls read
          // indexes 0, 1 and 2, and a fourth call throws NoSuchElementException.
          return oContainer.getParameter(nActualPos++);
        }
        catch(InvalidRequest ir)
        {
          throw new NoSuchElementException(ir.getMessage());
        }
      }

      public void remove()
      {
        try
        {
          // Before any next() call nActualPos is 0 and nothing has been returned, so there is
          // nothing to remove.
          if(nActualPos <= 0)
            throw new NoSuchElementException();

          if(bRemoved)
            throw new IllegalStateException("Current element already removed");

          bRemoved = true;

          // Trace: after two next() calls nActualPos is 2; this calls removeParameter(1), deleting
          // the second element returned, and leaves nActualPos at 1 for the following next().
          oContainer.removeParameter(--nActualPos);
        }
        catch(InvalidResult ir)
        {
          // Iterator.remove declares no checked exceptions, so the InvalidResult from removal is
          // rethrown as IllegalStateException.
          throw new IllegalStateException(ir.getMessage());
        }
      }

    }
    } // class

    // bean class
    public static class ConceptsList extends ExchangeStructure {

      /**
       * Base index for the single Concept child definition.
       */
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

      public int getConceptCount() throws InvalidRequest {
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }

      public Concept getConcept(int index) throws InvalidRequest {
        return (Concept) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index);
      }

      /**
       * Appends through the same write-then-update pair as the other list mutators.
       */
      public void addConcept(Concept value) throws InvalidResult {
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

          // Offsets are 0 nConceptosMarco, 1 tipoConcepto, 2 tipoFacturacion; the two String
          // fields use ExchangeVariable_String and are read back with a String cast.
          ExchangeVariable[] simpleDefinitions =
          {
            new ExchangeVariable_Long("nConceptosMarco", "Id concepto", true),
            new ExchangeVariable_String("tipoConcepto", "Concepto de combustible o de servicios", true),
            new ExchangeVariable_String("tipoFacturacion", "Facturaci\u00f3n por compromiso de pago o por prefactura", true)
          };

          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Concept() {
          // Built with bRepeatable false and bMandatory true by this constructor's parameter
          // names.
          this("concept", false, true);

          writeArranger(new StructureArrangerNudeImpl(this));
          
        }

          public Long getNConceptosMarco()
              throws InvalidRequest {

              return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
          }
          
          public void setNConceptosMarco(Long value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
          }
          public String getTipoConcepto()
              throws InvalidRequest {

              return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
          }
          
          public void setTipoConcepto(String value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
          }
          public String getTipoFacturacion()
              throws InvalidRequest {

              return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
          }
          
          public void setTipoFacturacion(String value)
              throws InvalidResult {

              writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
              updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
          }
      } // class
      /**
       * Returns a fresh cursor at position 0; separate calls do not share position.
       */
      public Iterator getConceptIterator() {
        return new ConceptIterator(this);
      }

    /**
     * Inner class of ConceptsList with the same cursor rules as ParameterIterator: next reads then
     * advances, remove steps back one and deletes there.
     */
    public class ConceptIterator implements Iterator
    {
      private int nActualPos = 0;
      private boolean bRemoved = false;
      private ConceptsList oContainer = null;

      protected ConceptIterator(ConceptsList container)
      {
        this.oContainer = container;
      }

      public boolean hasNext()
      {
        try
        {
          if((nActualPos >= oContainer.getConceptCount()) || (nActualPos < 0))
            return false;

          return true;
        }
        catch(InvalidRequest ir)
        {
          throw new IllegalStateException(ir.getMessage());
        }
      }

      public Object next()
      {
        try
        {
          if((nActualPos >= oContainer.getConceptCount()) || (nActualPos < 0))
            throw new NoSuchElementException();

          bRemoved = false;

          // Post-increment returns the concept at the old position; a failed read surfaces as
          // NoSuchElementException, unlike hasNext, which uses IllegalStateException.
          return oContainer.getConcept(nActualPos++);
        }
        catch(InvalidRequest ir)
        {
          throw new NoSuchElementException(ir.getMessage());
        }
      }

      public void remove()
      {
        try
        {
          if(nActualPos <= 0)
            throw new NoSuchElementException();

          if(bRemoved)
            throw new IllegalStateException("Current element already removed");

          bRemoved = true;

          // Pre-decrement deletes the concept last returned: after one next() nActualPos is 1, so
          // removeConcept(0) runs and nActualPos returns to 0.
          oContainer.removeConcept(--nActualPos);
        }
        catch(InvalidResult ir)
        {
          throw new IllegalStateException(ir.getMessage());
        }
      }

    }
    } // class
    } // class
    /**
     * Each call starts a new cursor at position 0 over this SupplyUnitList.
     */
    public Iterator getSupplyUnitIterator() {
      return new SupplyUnitIterator(this);
    }

  /**
   * Non-static inner class of SupplyUnitList that walks supply units through getSupplyUnitCount
   * and getSupplyUnit rather than holding a copy of the entries.
   */
  public class SupplyUnitIterator implements Iterator
  {
    private int nActualPos = 0;
    private boolean bRemoved = false;
    private SupplyUnitList oContainer = null;

    protected SupplyUnitIterator(SupplyUnitList container)
    {
      this.oContainer = container;
    }

    public boolean hasNext()
    {
      try
      {
        if((nActualPos >= oContainer.getSupplyUnitCount()) || (nActualPos < 0))
          return false;

        return true;
      }
      catch(InvalidRequest ir)
      {
        throw new IllegalStateException(ir.getMessage());
      }
    }

    public Object next()
    {
      try
      {
        if((nActualPos >= oContainer.getSupplyUnitCount()) || (nActualPos < 0))
          throw new NoSuchElementException();

        bRemoved = false;

        // With two supply units, calls read indexes 0 and 1; a third call finds nActualPos 2 equal
        // to the count and throws NoSuchElementException.
        return oContainer.getSupplyUnit(nActualPos++);
      }
      catch(InvalidRequest ir)
      {
        throw new NoSuchElementException(ir.getMessage());
      }
    }

    public void remove()
    {
      try
      {
        if(nActualPos <= 0)
          throw new NoSuchElementException();

        // Repeated remove without an intervening next() is rejected so that one returned element
        // cannot trigger two deletions.
        if(bRemoved)
          throw new IllegalStateException("Current element already removed");

        bRemoved = true;

        // After three next() calls nActualPos is 3; this deletes index 2 and leaves nActualPos at
        // 2.
        oContainer.removeSupplyUnit(--nActualPos);
      }
      catch(InvalidResult ir)
      {
        throw new IllegalStateException(ir.getMessage());
      }
    }

  }
  } // class
}
