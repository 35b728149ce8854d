/*
 * Declares the typed accessors of an exchange request and the ExchangeStructure classes that hold
 * its data: a top structure with nineteen scalar fields and four list structures, each holding
 * repeated elements of one type. Every accessor reaches its data through a base index, returned
 * when the definitions are appended in the constructor, plus a fixed offset equal to the entry's
 * position in that constructor's array. Constructor order and accessor offsets must therefore
 * change together. Reads throw InvalidRequest and writes InvalidResult; each list offers count,
 * indexed get, add, remove and an iterator that rereads the live count.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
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
 * Gives each field and list a getter declared to throw InvalidRequest and a setter declared to
 * throw InvalidResult, alongside the members inherited from Request and IValidable. The nested
 * __NewModifyPrevPay__ class has matching accessor signatures but does not declare that it
 * implements this interface, so the compiler will not report a difference between the two; a
 * signature change must be copied to both by hand.
 */
public interface INewModifyPrevPayExtendedRequest extends Request, IValidable
{

    /**
     * The four list accessors come first. In __NewModifyPrevPay__ each one maps to one
     * complex-definition slot, in this order: ConceptsList 0, CurrencyList 1, StoresList 2,
     * PvpgServList 3.
     */
    public ConceptsList getConceptsList() throws InvalidRequest;
    public void setConceptsList(ConceptsList value) throws InvalidResult;

    public CurrencyList getCurrencyList() throws InvalidRequest;
    public void setCurrencyList(CurrencyList value) throws InvalidResult;

    public StoresList getStoresList() throws InvalidRequest;
    public void setStoresList(StoresList value) throws InvalidResult;

    public PvpgServList getPvpgServList() throws InvalidRequest;
    public void setPvpgServList(PvpgServList value) throws InvalidResult;

    /**
     * Wrapper-typed getters such as this one return the stored object as it is. The
     * primitive-typed getters (contabilizada, nUnidadSumin, nMoneda, codUnidad, codEmpresa) unbox
     * it, so a null from the underlying read reaches callers here but would throw
     * NullPointerException there.
     */
    public Long getNPrevisPago() throws InvalidRequest;
    public void setNPrevisPago(Long value) throws InvalidResult;

    public Long getOptimistLock() throws InvalidRequest;
    public void setOptimistLock(Long value) throws InvalidResult;

    public String getCodTipoRevision() throws InvalidRequest;
    public void setCodTipoRevision(String value) throws InvalidResult;

    /**
     * Primitive boolean. Changing it to Boolean would also mean changing the implementation's
     * unboxing and the flag it passes to readFieldValue, which is true for every primitive getter
     * in this file.
     */
    public boolean getContabilizada() throws InvalidRequest;
    public void setContabilizada(boolean value) throws InvalidResult;

    public long getNUnidadSumin() throws InvalidRequest;
    public void setNUnidadSumin(long value) throws InvalidResult;

    public long getNMoneda() throws InvalidRequest;
    public void setNMoneda(long value) throws InvalidResult;

    public String getCodEstadoContab() throws InvalidRequest;
    public void setCodEstadoContab(String value) throws InvalidResult;

    public Double getCantidadEstimInic() throws InvalidRequest;
    public void setCantidadEstimInic(Double value) throws InvalidResult;

    public long getCodUnidad() throws InvalidRequest;
    public void setCodUnidad(long value) throws InvalidResult;

    public String getCodProcCant() throws InvalidRequest;
    public void setCodProcCant(String value) throws InvalidResult;

    public Double getCosteEstimPrev() throws InvalidRequest;
    public void setCosteEstimPrev(Double value) throws InvalidResult;

    public Double getValorEstimPrev() throws InvalidRequest;
    public void setValorEstimPrev(Double value) throws InvalidResult;

    public String getCodTermEn() throws InvalidRequest;
    public void setCodTermEn(String value) throws InvalidResult;

    public Double getValorRealPrev() throws InvalidRequest;
    public void setValorRealPrev(Double value) throws InvalidResult;

    public String getObservaciones() throws InvalidRequest;
    public void setObservaciones(String value) throws InvalidResult;

    public Double getCantidadReal() throws InvalidRequest;
    public void setCantidadReal(Double value) throws InvalidResult;

    public Double getCosteEstIniInFuelConcept() throws InvalidRequest;
    public void setCosteEstIniInFuelConcept(Double value) throws InvalidResult;

    public long getCodEmpresa() throws InvalidRequest;
    public void setCodEmpresa(long value) throws InvalidResult;

    public Double getPCIestimado() throws InvalidRequest;
    public void setPCIestimado(Double value) throws InvalidResult;


    /**
     * The only member here that is not a field or list accessor; it shares the InvalidResult
     * exception with the setters.
     */
    public Result toResult() throws InvalidResult;

    /**
     * Member classes of an interface are implicitly public and static, so the list classes below,
     * declared without static, are static as well. Each of them can be created with new and needs
     * no enclosing instance.
     */
    public static class __NewModifyPrevPay__ extends ExchangeStructure
    {

        /**
         * Base index returned by appendSimpleDefinitions. Each simple accessor adds its field's
         * array position to it, so offset 0 is nPrevisPago and offset 18 is PCIestimado.
         */
        private int nInitialSimpleDefinition;

        /**
         * Base index returned by appendComplexDefinitions for the four list structures; offsets 0
         * to 3 follow the order of oComplexDefinitions.
         */
        private int nInitialComplexDefinition;

        /**
         * Builds every field and list definition of the structure. Parameters come in the order
         * name, repeatable, mandatory.
         */
        protected __NewModifyPrevPay__(String strName,
                boolean bRepeatable,
                boolean bMandatory)
        {
            // The superclass receives mandatory before repeatable, the reverse of this
            // constructor's own parameter order. Callers pass (name, repeatable, mandatory) and
            // the swap happens only in this call; every constructor in this file repeats the same
            // swap.
            super(strName, bMandatory, bRepeatable);
            // Position in this array is the offset the accessors use: nPrevisPago 0, contabilizada
            // 3, codUnidad 8, codEmpresa 17, PCIestimado 18. Inserting or moving an entry shifts
            // every later offset, so the affected getters and setters must be renumbered with it.
            // The third constructor argument is true on six entries: the five whose getters return
            // primitives, plus codTipoRevision, whose getter returns a String.
            ExchangeVariable[] oSimpleDefinitions = {
                new ExchangeVariable_Long("nPrevisPago", "N_PREVIS_PAGO"),
                new ExchangeVariable_Long("optimistLock", ""),
                new ExchangeVariable_String("codTipoRevision", "Tipo de revision", true),
                new ExchangeVariable_Boolean("contabilizada", "Indicador de contabilizada", true),
                new ExchangeVariable_Long("nUnidadSumin", "N_UNIDAD_SUMIN", true),
                new ExchangeVariable_Long("nMoneda", "", true),
                new ExchangeVariable_String("codEstadoContab", "Estado de la contabilización"),
                new ExchangeVariable_Double("cantidadEstimInic", "Cantidad estimada inicial"),
                new ExchangeVariable_Long("codUnidad", "Unidad", true),
                new ExchangeVariable_String("codProcCant", ""),
                new ExchangeVariable_Double("costeEstimPrev", ""),
                new ExchangeVariable_Double("valorEstimPrev", ""),
                new ExchangeVariable_String("codTermEn", ""),
                new ExchangeVariable_Double("valorRealPrev", ""),
                new ExchangeVariable_String("observaciones", ""),
                new ExchangeVariable_Double("cantidadReal", ""),
                new ExchangeVariable_Double("costeEstIniInFuelConcept", ""),
                new ExchangeVariable_Long("codEmpresa", "Código de empresa", true),
                new ExchangeVariable_Double("PCIestimado", "")
            };
            // The base comes from the append call rather than being assumed to be zero, so the
            // offsets stay relative to wherever these entries were placed.
            nInitialSimpleDefinition = appendSimpleDefinitions(oSimpleDefinitions);
            // Each list structure is created through its public no-argument constructor, which
            // names it and installs its arranger. The array order fixes the complex offsets used
            // by the list getters and setters.
            ExchangeStructure[] oComplexDefinitions = { new ConceptsList(), new CurrencyList(), new StoresList(), new PvpgServList() };
            nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
        }

        /**
         * Creates the top-level structure under the name newModifyPrevPay, not repeatable and not
         * mandatory. Traced through the protected constructor, the superclass gets
         * (newModifyPrevPay, false, false), so the flag swap has no visible effect here.
         */
        public __NewModifyPrevPay__()
        {
            this("newModifyPrevPay", false, false);
            // Only this public constructor installs the arranger. An instance built through the
            // protected constructor, for example by a subclass, gets no StructureArrangerNudeImpl
            // from this code.
            writeArranger(new StructureArrangerNudeImpl(this));

        }

        /**
         * Reads instance 0 of complex slot 0. The cast to ConceptsList matches the object the
         * constructor placed first in oComplexDefinitions.
         */
        public ConceptsList getConceptsList() throws InvalidRequest
        {
            return (ConceptsList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public void setConceptsList(ConceptsList conceptsList) throws InvalidResult
        {
            // Uses writeOnlyInstance, while the list classes below use addInstance for their
            // repeated elements. The update call then names complexDefinitions at the same offset,
            // the write-then-update pairing every setter in this file follows.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(conceptsList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public CurrencyList getCurrencyList() throws InvalidRequest
        {
            // Slot 1 holds the CurrencyList; getter and setter must use the same offset, here 1 in
            // both.
            return (CurrencyList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public void setCurrencyList(CurrencyList currencyList) throws InvalidResult
        {
            // If the write and update offsets here ever differed, the update would receive a
            // different list's definition than the one just written.
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(currencyList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        public StoresList getStoresList() throws InvalidRequest
        {
            // Slot 2, the StoresList.
            return (StoresList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        public void setStoresList(StoresList storesList) throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(storesList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }

        public PvpgServList getPvpgServList() throws InvalidRequest
        {
            // Slot 3, the last of the four complex definitions, holding the PvpgServList.
            return (PvpgServList)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
        }

        public void setPvpgServList(PvpgServList pvpgServList) throws InvalidResult
        {
            // Writes the PvpgServList into slot 3 and updates that same slot; a fifth list would
            // take slot 4.
            readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(pvpgServList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
        }

        public Long getNPrevisPago() throws InvalidRequest
        {
            // Offset 0, nPrevisPago. Passing false is what every wrapper-typed getter in this file
            // does; primitive getters pass true.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public void setNPrevisPago(Long nPrevisPago) throws InvalidResult
        {
            // The argument is written as it is, so a null Long goes to writeFieldValueObj
            // unchanged; updateSimpleStructure then receives the same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrevisPago);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public Long getOptimistLock() throws InvalidRequest
        {
            // Offset 1, optimistLock. The same field name appears in Concepts, Stores and
            // PrevpagoServ at offset 1 and in Currency at offset 3, each within its own
            // structure's definitions.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public void setOptimistLock(Long optimistLock) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public String getCodTipoRevision() throws InvalidRequest
        {
            // Offset 2, codTipoRevision. It is declared with the extra true argument like the
            // primitive fields, yet read with false and returned as a String without unboxing.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public void setCodTipoRevision(String codTipoRevision) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codTipoRevision);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public boolean getContabilizada() throws InvalidRequest
        {
            // Offset 3, contabilizada, read with true. The value is cast to Boolean and unboxed,
            // so a null from readFieldValue would surface as NullPointerException rather than
            // InvalidRequest.
            return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).booleanValue();
        }

        public void setContabilizada(boolean contabilizada) throws InvalidResult
        {
            // The primitive is boxed because writeFieldValueObj takes an object; the other
            // primitive setters box their long values the same way.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Boolean(contabilizada));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public long getNUnidadSumin() throws InvalidRequest
        {
            // Offset 4, nUnidadSumin, read with true and unboxed from Long, like every primitive
            // long getter here.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
        }

        public void setNUnidadSumin(long nUnidadSumin) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Long(nUnidadSumin));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public long getNMoneda() throws InvalidRequest
        {
            // Offset 5, nMoneda, a required primitive long here. PrevpagoServ keeps a field of the
            // same name as a Long wrapper read with false, and Currency has one as a primitive
            // again.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true)).longValue();
        }

        public void setNMoneda(long nMoneda) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], new Long(nMoneda));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

        public String getCodEstadoContab() throws InvalidRequest
        {
            // Offset 6, codEstadoContab, returned as a String.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public void setCodEstadoContab(String codEstadoContab) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], codEstadoContab);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }

        public Double getCantidadEstimInic() throws InvalidRequest
        {
            // Offset 7, cantidadEstimInic, a Double returned without unboxing.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public void setCantidadEstimInic(Double cantidadEstimInic) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], cantidadEstimInic);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
        }

        public long getCodUnidad() throws InvalidRequest
        {
            // Offset 8, codUnidad, read with true and unboxed to long.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true)).longValue();
        }

        public void setCodUnidad(long codUnidad) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], new Long(codUnidad));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
        }

        public String getCodProcCant() throws InvalidRequest
        {
            // Offset 9, codProcCant.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public void setCodProcCant(String codProcCant) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], codProcCant);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
        }

        public Double getCosteEstimPrev() throws InvalidRequest
        {
            // Offset 10, costeEstimPrev.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public void setCosteEstimPrev(Double costeEstimPrev) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], costeEstimPrev);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
        }

        public Double getValorEstimPrev() throws InvalidRequest
        {
            // Offset 11, valorEstimPrev.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public void setValorEstimPrev(Double valorEstimPrev) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], valorEstimPrev);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
        }

        public String getCodTermEn() throws InvalidRequest
        {
            // Offset 12, codTermEn.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }

        public void setCodTermEn(String codTermEn) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], codTermEn);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
        }

        public Double getValorRealPrev() throws InvalidRequest
        {
            // Offset 13, valorRealPrev.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }

        public void setValorRealPrev(Double valorRealPrev) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], valorRealPrev);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
        }

        public String getObservaciones() throws InvalidRequest
        {
            // Offset 14, observaciones.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        public void setObservaciones(String observaciones) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], observaciones);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
        }

        public Double getCantidadReal() throws InvalidRequest
        {
            // Offset 15, cantidadReal. Stores also has a cantidadReal, at offset 8 in its own
            // definitions, read from a different structure.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }

        public void setCantidadReal(Double cantidadReal) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], cantidadReal);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
        }

        public Double getCosteEstIniInFuelConcept() throws InvalidRequest
        {
            // Offset 16, costeEstIniInFuelConcept.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        public void setCosteEstIniInFuelConcept(Double costeEstIniInFuelConcept) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], costeEstIniInFuelConcept);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
        }

        public long getCodEmpresa() throws InvalidRequest
        {
            // Offset 17, codEmpresa, the last primitive field of this structure; read with true
            // and unboxed to long.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], true)).longValue();
        }

        public void setCodEmpresa(long codEmpresa) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], new Long(codEmpresa));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
        }

        public Double getPCIestimado() throws InvalidRequest
        {
            // Offset 18, PCIestimado, the last entry of the array; a field appended after it would
            // take offset 19.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }

        public void setPCIestimado(Double PCIestimado) throws InvalidResult
        {
            // The parameter keeps the exchange name's spelling, so unlike the other parameters it
            // begins with capital letters.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], PCIestimado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
        }

    }

    /**
     * Wraps a single complex definition, Concepts, whose repeated instances are reached through
     * count, indexed get, add, remove and an iterator. Being declared inside an interface, it is
     * implicitly public and static.
     */
    public class ConceptsList extends ExchangeStructure
    {

        /**
         * Base index of the one complex definition; every member adds 0 to it.
         */
        private int nInitialComplexDefinition;

        /**
         * Takes (name, repeatable, mandatory), swapped to (name, mandatory, repeatable) for the
         * superclass like every constructor in this file.
         */
        protected ConceptsList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The element definition is built with Concepts' public constructor, which also
            // installs that element's arranger.
            ExchangeStructure[] oComplexDefinitions = { new Concepts() };
            nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
        }

        /**
         * Named conceptsList, with repeatable true and mandatory false, so the superclass receives
         * (conceptsList, false, true).
         */
        public ConceptsList()
        {
            this("conceptsList", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads the instance count of the Concepts slot. The iterator calls this on every hasNext
         * and next, so it sees additions and removals made in the meantime.
         */
        public int getConceptsCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * nIndex is passed to readInstance without a check here. The iterator only calls this with
         * a position below the count it has just read.
         */
        public Concepts getConcepts(int nIndex) throws InvalidRequest
        {
            return (Concepts)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        public void addConcepts(Concepts concepts) throws InvalidResult
        {
            // Appends through addInstance, then updates the slot. Because the iterator rereads the
            // count, elements added at the end during a walk are still visited.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(concepts);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeConcepts(int nIndex) throws InvalidResult
        {
            // The iterator's remove decrements its position before calling this. That relies on
            // later elements moving down one index after a removal.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public Iterator getConceptsIterator()
        {
            // Each call returns a new iterator that starts at position 0 and is bound to this
            // list.
            return new ConceptsIterator(this);
        }

        /**
         * Uses the raw java.util.Iterator type, so next returns Object and callers cast to
         * Concepts. nActualPos is the index the next call to next will return; bRemoved blocks a
         * second remove of the same element.
         */
        public class ConceptsIterator implements Iterator
        {
            /**
             * Rises by one in each successful next and falls by one in each successful remove.
             */
            private int nActualPos = 0;
            /**
             * Set by remove and cleared by next, so one remove is allowed per element returned.
             */
            private boolean bRemoved = false;
            /**
             * The list being walked; all count, get and remove calls go to it.
             */
            private ConceptsList oContainer;

            protected ConceptsIterator(ConceptsList container)
            {
                oContainer = container;
            }

            /**
             * Compares the position with a freshly read count. Iterator.hasNext declares no
             * checked exception, so an InvalidRequest is rethrown as IllegalStateException with
             * the same message.
             */
            public boolean hasNext()
            {
                try
                {
                    if (nActualPos >= oContainer.getConceptsCount() || nActualPos < 0)
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
                catch (InvalidRequest ir)
                {
                    throw new IllegalStateException(ir.getMessage());
                }
            }

            /**
             * Uses the same bounds test as hasNext and throws NoSuchElementException past the end,
             * as the Iterator contract requires.
             */
            public Object next()
            {
                try
                {
                    if (nActualPos >= oContainer.getConceptsCount() || nActualPos < 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else
                    {
                        // Clearing the flag here is what allows remove again after each successful
                        // next.
                        bRemoved = false;
                        // Post-increment returns the element at the old position and moves past
                        // it. For example, with three concepts and position 1, this returns index
                        // 1 and leaves the position at 2.
                        return oContainer.getConcepts(nActualPos++);
                    }
                }
                catch (InvalidRequest ir)
                {
                    // An InvalidRequest from the count or the read is reported as
                    // NoSuchElementException carrying the original message.
                    throw new NoSuchElementException(ir.getMessage());
                }
            }

            public void remove()
            {
                try
                {
                    // Position 0 means next has not returned anything yet, so there is nothing to
                    // remove; this case throws NoSuchElementException.
                    if (nActualPos <= 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else if (bRemoved)
                    {
                        throw new IllegalStateException("Current element already removed");
                    }
                    else
                    {
                        // The flag is set before the removal call, and the position is decremented
                        // as the argument is evaluated. If removeConcepts fails, both changes stay
                        // in place.
                        bRemoved = true;
                        // Pre-decrement points the position at the element last returned, removes
                        // it, and leaves the position there, so the next call to next returns the
                        // element that moved into that slot. Example: over A, B, C, two next calls
                        // return A and B and leave position 2; remove sets it to 1 and deletes B;
                        // next then returns C from index 1.
                        oContainer.removeConcepts(--nActualPos);
                    }
                }
                catch (InvalidResult ir)
                {
                    // Iterator.remove declares no checked exception, so InvalidResult is rethrown
                    // as IllegalStateException.
                    throw new IllegalStateException(ir.getMessage());
                }
            }

        }

        /**
         * One element of ConceptsList, made of nine simple fields and no nested lists.
         */
        public static class Concepts extends ExchangeStructure
        {

            /**
             * Base index of the nine Concepts fields; offsets 0 to 8 follow the array below.
             */
            private int nInitialSimpleDefinition;

            protected Concepts(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Offsets follow this order: nPrevpagoConc 0, optimistLock 1, nConceptosMarco 2,
                // porcIvaEstim 3, costeEstIni 4, ivaEstim 5, importeIvaReal 6, costeReal 7, n 8.
                // Only nConceptosMarco and n carry the extra true argument, and only they have
                // primitive getters. PrevpagoServ declares an n field with the same description
                // text.
                ExchangeVariable[] oSimpleDefinitions = {
                    new ExchangeVariable_Long("nPrevpagoConc", "N_PREVPAGO_CONC"),
                    new ExchangeVariable_Long("optimistLock", ""),
                    new ExchangeVariable_Long("nConceptosMarco", "", true),
                    new ExchangeVariable_Double("porcIvaEstim", ""),
                    new ExchangeVariable_Double("costeEstIni", ""),
                    new ExchangeVariable_Double("ivaEstim", ""),
                    new ExchangeVariable_Double("importeIvaReal", ""),
                    new ExchangeVariable_Double("costeReal", ""),
                    new ExchangeVariable_Long("n", "Para relacionar en PrevpagoServ", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(oSimpleDefinitions);
            }

            /**
             * Named concepts, not repeatable but mandatory by its own parameters, so the
             * superclass receives (concepts, true, false). The repeatable true flag is set on the
             * ConceptsList wrapper, not on this element.
             */
            public Concepts()
            {
                this("concepts", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNPrevpagoConc() throws InvalidRequest
            {
                // Offset 0, nPrevpagoConc, returned as a Long wrapper.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public void setNPrevpagoConc(Long nPrevpagoConc) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrevpagoConc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public void setOptimistLock(Long optimistLock) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public long getNConceptosMarco() throws InvalidRequest
            {
                // Offset 2, nConceptosMarco, read with true and unboxed, so a null read would
                // throw NullPointerException.
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
            }

            public void setNConceptosMarco(long nConceptosMarco) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(nConceptosMarco));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public Double getPorcIvaEstim() throws InvalidRequest
            {
                // Offset 3, porcIvaEstim.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public void setPorcIvaEstim(Double porcIvaEstim) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], porcIvaEstim);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public Double getCosteEstIni() throws InvalidRequest
            {
                // Offset 4, costeEstIni.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public void setCosteEstIni(Double costeEstIni) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], costeEstIni);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public Double getIvaEstim() throws InvalidRequest
            {
                // Offset 5, ivaEstim.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public void setIvaEstim(Double ivaEstim) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], ivaEstim);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public Double getImporteIvaReal() throws InvalidRequest
            {
                // Offset 6, importeIvaReal.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public void setImporteIvaReal(Double importeIvaReal) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], importeIvaReal);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public Double getCosteReal() throws InvalidRequest
            {
                // Offset 7, costeReal.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public void setCosteReal(Double costeReal) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], costeReal);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            public long getN() throws InvalidRequest
            {
                // Offset 8, n, the last Concepts field, read with true and unboxed to long.
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true)).longValue();
            }

            public void setN(long n) throws InvalidResult
            {
                // Boxes n before writing, as the other primitive setters do.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], new Long(n));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

        }

    }

    /**
     * Structured like ConceptsList but over Currency elements, with the same count, get, add,
     * remove and iterator behaviour.
     */
    public class CurrencyList extends ExchangeStructure
    {

        private int nInitialComplexDefinition;

        protected CurrencyList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] oComplexDefinitions = { new Currency() };
            nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
        }

        public CurrencyList()
        {
            // Named currencyList; the superclass receives (currencyList, false, true), repeatable
            // but not mandatory.
            this("currencyList", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getCurrencyCount() throws InvalidRequest
        {
            // The live count that CurrencyIterator rereads on each hasNext and next.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Currency getCurrency(int nIndex) throws InvalidRequest
        {
            return (Currency)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        public void addCurrency(Currency currency) throws InvalidResult
        {
            // Appends a Currency through addInstance and updates the one complex slot.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(currency);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeCurrency(int nIndex) throws InvalidResult
        {
            // The iterator calls this with its already-decremented position.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public Iterator getCurrencyIterator()
        {
            return new CurrencyIterator(this);
        }

        /**
         * Follows the same rules as ConceptsIterator: next advances past the element it returns,
         * and remove deletes that element and steps back one position.
         */
        public class CurrencyIterator implements Iterator
        {
            private int nActualPos = 0;
            private boolean bRemoved = false;
            private CurrencyList oContainer;

            protected CurrencyIterator(CurrencyList container)
            {
                oContainer = container;
            }

            public boolean hasNext()
            {
                try
                {
                    // End test against a freshly read count, so a removal made through the list
                    // directly shortens the walk at once.
                    if (nActualPos >= oContainer.getCurrencyCount() || nActualPos < 0)
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
                catch (InvalidRequest ir)
                {
                    throw new IllegalStateException(ir.getMessage());
                }
            }

            public Object next()
            {
                try
                {
                    if (nActualPos >= oContainer.getCurrencyCount() || nActualPos < 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else
                    {
                        bRemoved = false;
                        // Returns the element at the current position and leaves the position one
                        // further on.
                        return oContainer.getCurrency(nActualPos++);
                    }
                }
                catch (InvalidRequest ir)
                {
                    throw new NoSuchElementException(ir.getMessage());
                }
            }

            public void remove()
            {
                try
                {
                    // Position 0 means nothing has been returned yet; this throws
                    // NoSuchElementException.
                    if (nActualPos <= 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else if (bRemoved)
                    {
                        throw new IllegalStateException("Current element already removed");
                    }
                    else
                    {
                        bRemoved = true;
                        // Steps back onto the element last returned and removes it; the next call
                        // to next reads the element that moved into that index.
                        oContainer.removeCurrency(--nActualPos);
                    }
                }
                catch (InvalidResult ir)
                {
                    throw new IllegalStateException(ir.getMessage());
                }
            }

        }

        /**
         * One element of CurrencyList, made of four simple fields.
         */
        public static class Currency extends ExchangeStructure
        {

            private int nInitialSimpleDefinition;

            protected Currency(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Offsets: nPrevpagoMonedas 0, nMoneda 1, tipoCambio 2, optimistLock 3. Here
                // optimistLock is last, unlike the other element structures, where it sits at
                // offset 1.
                ExchangeVariable[] oSimpleDefinitions = {
                    new ExchangeVariable_Long("nPrevpagoMonedas", "N_PREVPAGO_MONEDAS"),
                    new ExchangeVariable_Long("nMoneda", "", true),
                    new ExchangeVariable_Double("tipoCambio", "Cambio"),
                    new ExchangeVariable_Long("optimistLock", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(oSimpleDefinitions);
            }

            public Currency()
            {
                // Named currency; the superclass receives (currency, true, false).
                this("currency", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNPrevpagoMonedas() throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public void setNPrevpagoMonedas(Long nPrevpagoMonedas) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrevpagoMonedas);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public long getNMoneda() throws InvalidRequest
            {
                // Offset 1, nMoneda, the only Currency field read with true and unboxed to long.
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
            }

            public void setNMoneda(long nMoneda) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(nMoneda));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public Double getTipoCambio() throws InvalidRequest
            {
                // Offset 2, tipoCambio, a Double returned without unboxing.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public void setTipoCambio(Double tipoCambio) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], tipoCambio);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public Long getOptimistLock() throws InvalidRequest
            {
                // Offset 3, optimistLock, the last Currency field.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public void setOptimistLock(Long optimistLock) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

        }

    }

    /**
     * Structured like ConceptsList but over Stores elements.
     */
    public class StoresList extends ExchangeStructure
    {

        private int nInitialComplexDefinition;

        protected StoresList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] oComplexDefinitions = { new Stores() };
            nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
        }

        public StoresList()
        {
            // Named storesList; the superclass receives (storesList, false, true).
            this("storesList", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getStoresCount() throws InvalidRequest
        {
            // The live count used by StoresIterator on each hasNext and next.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Stores getStores(int nIndex) throws InvalidRequest
        {
            return (Stores)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        public void addStores(Stores stores) throws InvalidResult
        {
            // Appends a Stores element through addInstance, then updates the slot.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(stores);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeStores(int nIndex) throws InvalidResult
        {
            // Removal by index. StoresIterator passes the position of the element it returned
            // last.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public Iterator getStoresIterator()
        {
            return new StoresIterator(this);
        }

        /**
         * Same walk and removal rules as ConceptsIterator, over Stores elements.
         */
        public class StoresIterator implements Iterator
        {
            private int nActualPos = 0;
            private boolean bRemoved = false;
            private StoresList oContainer;

            protected StoresIterator(StoresList container)
            {
                oContainer = container;
            }

            public boolean hasNext()
            {
                try
                {
                    if (nActualPos >= oContainer.getStoresCount() || nActualPos < 0)
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
                catch (InvalidRequest ir)
                {
                    throw new IllegalStateException(ir.getMessage());
                }
            }

            public Object next()
            {
                try
                {
                    if (nActualPos >= oContainer.getStoresCount() || nActualPos < 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else
                    {
                        bRemoved = false;
                        // Returns the element at the current index and moves the position past it.
                        return oContainer.getStores(nActualPos++);
                    }
                }
                catch (InvalidRequest ir)
                {
                    throw new NoSuchElementException(ir.getMessage());
                }
            }

            public void remove()
            {
                try
                {
                    if (nActualPos <= 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else if (bRemoved)
                    {
                        throw new IllegalStateException("Current element already removed");
                    }
                    else
                    {
                        bRemoved = true;
                        // Steps back and removes the element last returned; a further remove
                        // before the next call to next throws IllegalStateException.
                        oContainer.removeStores(--nActualPos);
                    }
                }
                catch (InvalidResult ir)
                {
                    throw new IllegalStateException(ir.getMessage());
                }
            }

        }

        /**
         * One element of StoresList, made of eleven simple fields. None carries the extra true
         * argument and none has a primitive getter, so every getter here returns a wrapper.
         */
        public static class Stores extends ExchangeStructure
        {

            private int nInitialSimpleDefinition;

            protected Stores(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Offsets: nPrevpagoReparto 0, optimistLock 1, codAlmacen 2, porcEstim 3,
                // valorEstim 4, porcReal 5, valorReal 6, cantidadEstim 7, cantidadReal 8, trasvase
                // 9, n_unidad_sumin_trasvase 10. The trailing comma after the last entry is
                // allowed in a Java array initializer and adds no element.
                ExchangeVariable[] oSimpleDefinitions = {
                    new ExchangeVariable_Long("nPrevpagoReparto", "N_PREVPAGO_REPARTO"),
                    new ExchangeVariable_Long("optimistLock", ""),
                    new ExchangeVariable_Long("codAlmacen", "Código del almacen"),
                    new ExchangeVariable_Double("porcEstim", "Porcentage estimado"),
                    new ExchangeVariable_Double("valorEstim", "Valor estimado"),
                    new ExchangeVariable_Double("porcReal", "Porcengaje real"),
                    new ExchangeVariable_Double("valorReal", "Valor real"),
                    new ExchangeVariable_Double("cantidadEstim", "Cantidad estimada"),
                    new ExchangeVariable_Double("cantidadReal", "Cantidad real"),
                    new ExchangeVariable_Boolean("trasvase", "indica si el almacén pertenece a un trasvase hacia una US entre almacenes"),
                    new ExchangeVariable_Long("n_unidad_sumin_trasvase", "Almacena la unidad de suministro destino de la expedición desde la US de la previsión de pagos."),
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(oSimpleDefinitions);
            }

            public Stores()
            {
                // Named stores; the superclass receives (stores, true, false).
                this("stores", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNPrevpagoReparto() throws InvalidRequest
            {
                // Offset 0, nPrevpagoReparto.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public void setNPrevpagoReparto(Long nPrevpagoReparto) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrevpagoReparto);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public void setOptimistLock(Long optimistLock) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public Long getCodAlmacen() throws InvalidRequest
            {
                // Offset 2, codAlmacen, a Long wrapper even though it is a code.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public void setCodAlmacen(Long codAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public Double getPorcEstim() throws InvalidRequest
            {
                // Offset 3, porcEstim.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public void setPorcEstim(Double porcEstim) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], porcEstim);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public Double getValorEstim() throws InvalidRequest
            {
                // Offset 4, valorEstim.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public void setValorEstim(Double valorEstim) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], valorEstim);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public Double getPorcReal() throws InvalidRequest
            {
                // Offset 5, porcReal.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public void setPorcReal(Double porcReal) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], porcReal);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public Double getValorReal() throws InvalidRequest
            {
                // Offset 6, valorReal.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public void setValorReal(Double valorReal) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], valorReal);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public Double getCantidadEstim() throws InvalidRequest
            {
                // Offset 7, cantidadEstim.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public void setCantidadEstim(Double cantidadEstim) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], cantidadEstim);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            public Double getCantidadReal() throws InvalidRequest
            {
                // Offset 8, cantidadReal.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public void setCantidadReal(Double cantidadReal) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], cantidadReal);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }
            
            public Boolean getTrasvase() throws InvalidRequest
            {
                // Offset 9, trasvase. Unlike contabilizada in the top structure, it is a Boolean
                // wrapper read with false and returned without unboxing.
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public void setTrasvase(Boolean trasvase) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], trasvase);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            public Long getNUnidadSuminTrasvase() throws InvalidRequest
            {
                // Offset 10, the last Stores field. The exchange name n_unidad_sumin_trasvase uses
                // underscores while the accessors use camel case, so a search by one name will not
                // find the other.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public void setNUnidadSuminTrasvase(Long n_unidad_sumin_trasvase) throws InvalidResult
            {
                // The write and update both use offset 10; appending a field to the array would
                // place it at offset 11.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], n_unidad_sumin_trasvase);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }
            
        }

    }

    /**
     * Structured like ConceptsList but over PrevpagoServ elements, with count, get, add and remove
     * methods named after the element type.
     */
    public class PvpgServList extends ExchangeStructure
    {

        private int nInitialComplexDefinition;

        protected PvpgServList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] oComplexDefinitions = { new PrevpagoServ() };
            nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
        }

        public PvpgServList()
        {
            // Named pvpgServList; the superclass receives (pvpgServList, false, true).
            this("pvpgServList", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getPrevpagoServCount() throws InvalidRequest
        {
            // The live count used by PrevpagoServIterator.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public PrevpagoServ getPrevpagoServ(int nIndex) throws InvalidRequest
        {
            return (PrevpagoServ)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        public void addPrevpagoServ(PrevpagoServ prevpagoServ) throws InvalidResult
        {
            // Appends a PrevpagoServ through addInstance, then updates the slot.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(prevpagoServ);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removePrevpagoServ(int nIndex) throws InvalidResult
        {
            // PrevpagoServIterator calls this with its already-decremented position.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public Iterator getPrevpagoServIterator()
        {
            return new PrevpagoServIterator(this);
        }

        /**
         * Same walk and removal rules as ConceptsIterator, over PrevpagoServ elements.
         */
        public class PrevpagoServIterator implements Iterator
        {
            private int nActualPos = 0;
            private boolean bRemoved = false;
            private PvpgServList oContainer;

            protected PrevpagoServIterator(PvpgServList container)
            {
                oContainer = container;
            }

            public boolean hasNext()
            {
                try
                {
                    if (nActualPos >= oContainer.getPrevpagoServCount() || nActualPos < 0)
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
                catch (InvalidRequest ir)
                {
                    throw new IllegalStateException(ir.getMessage());
                }
            }

            public Object next()
            {
                try
                {
                    if (nActualPos >= oContainer.getPrevpagoServCount() || nActualPos < 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else
                    {
                        bRemoved = false;
                        // Returns the element at the current index and moves the position past it.
                        return oContainer.getPrevpagoServ(nActualPos++);
                    }
                }
                catch (InvalidRequest ir)
                {
                    throw new NoSuchElementException(ir.getMessage());
                }
            }

            public void remove()
            {
                try
                {
                    if (nActualPos <= 0)
                    {
                        throw new NoSuchElementException();
                    }
                    else if (bRemoved)
                    {
                        throw new IllegalStateException("Current element already removed");
                    }
                    else
                    {
                        bRemoved = true;
                        // Steps back and removes the element last returned, so the next call to
                        // next returns the element now at that index.
                        oContainer.removePrevpagoServ(--nActualPos);
                    }
                }
                catch (InvalidResult ir)
                {
                    throw new IllegalStateException(ir.getMessage());
                }
            }

        }

        /**
         * One element of PvpgServList, made of thirteen simple fields. n is the only one with the
         * extra true argument and a primitive getter.
         */
        public static class PrevpagoServ extends ExchangeStructure
        {

            private int nInitialSimpleDefinition;

            protected PrevpagoServ(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Offsets: nPrevpagoServ 0, optimistLock 1, numUnidades 2, precioUnit 3,
                // nPrevpagoConc 4, nMoneda 5, nContCombPrecios 6, nContCombPreciosMarco 7,
                // nContservPreciosDet 8, n 9, nContservConceptos 10, fec_desde 11, fec_hasta 12.
                // The last two are the only Date fields in this file.
                ExchangeVariable[] oSimpleDefinitions = {
                    new ExchangeVariable_Long("nPrevpagoServ", "N_PREVPAGO_SERV"),
                    new ExchangeVariable_Long("optimistLock", ""),
                    new ExchangeVariable_Double("numUnidades", "Num unidades"),
                    new ExchangeVariable_Double("precioUnit", ""),
                    new ExchangeVariable_Long("nPrevpagoConc", ""),
                    new ExchangeVariable_Long("nMoneda", ""),
                    new ExchangeVariable_Long("nContCombPrecios", ""),
                    new ExchangeVariable_Long("nContCombPreciosMarco", ""),
                    new ExchangeVariable_Long("nContservPreciosDet", ""),
                    new ExchangeVariable_Long("n", "Para relacionar en PrevpagoServ", true),
                    new ExchangeVariable_Long("nContservConceptos", "A rellenar en BBDD sólo cuando tenga conceptos asociados"),
                    new ExchangeVariable_Date("fec_desde", "Fecha de inicio"),
                    new ExchangeVariable_Date("fec_hasta", "Fecha de fin")
                    
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(oSimpleDefinitions);
            }

            public PrevpagoServ()
            {
                // Named prevpagoServ; the superclass receives (prevpagoServ, true, false).
                this("prevpagoServ", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNPrevpagoServ() throws InvalidRequest
            {
                // Offset 0, nPrevpagoServ.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public void setNPrevpagoServ(Long nPrevpagoServ) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrevpagoServ);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public void setOptimistLock(Long optimistLock) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public Double getNumUnidades() throws InvalidRequest
            {
                // Offset 2, numUnidades, a Double rather than a whole-number type.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public void setNumUnidades(Double numUnidades) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], numUnidades);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public Double getPrecioUnit() throws InvalidRequest
            {
                // Offset 3, precioUnit.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public void setPrecioUnit(Double precioUnit) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], precioUnit);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public Long getNPrevpagoConc() throws InvalidRequest
            {
                // Offset 4, nPrevpagoConc; Concepts has a field of the same name at its own offset
                // 0.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public void setNPrevpagoConc(Long nPrevpagoConc) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], nPrevpagoConc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public Long getNMoneda() throws InvalidRequest
            {
                // Offset 5, nMoneda, a Long wrapper read with false here, whereas the top
                // structure and Currency unbox their nMoneda to long.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public void setNMoneda(Long nMoneda) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], nMoneda);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public Long getNContCombPrecios() throws InvalidRequest
            {
                // Offset 6, nContCombPrecios.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public void setNContCombPrecios(Long nContCombPrecios) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], nContCombPrecios);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public Long getNContCombPreciosMarco() throws InvalidRequest
            {
                // Offset 7, nContCombPreciosMarco.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public void setNContCombPreciosMarco(Long nContCombPreciosMarco) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], nContCombPreciosMarco);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            public Long getNContservPreciosDet() throws InvalidRequest
            {
                // Offset 8, nContservPreciosDet.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public void setNContservPreciosDet(Long nContservPreciosDet) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], nContservPreciosDet);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

            public long getN() throws InvalidRequest
            {
                // Offset 9, n, read with true and unboxed to long. It shares its description text
                // with the n field of Concepts.
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true)).longValue();
            }

            public void setN(long n) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], new Long(n));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            public Long getNContservConceptos() throws InvalidRequest
            {
                // Offset 10, nContservConceptos, returned as a Long wrapper.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public void setNContservConceptos(Long nContservConceptos) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], nContservConceptos);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }
            
            public Date getFecDesde() throws InvalidRequest
            {
                // Offset 11, fec_desde, cast to java.util.Date; the accessor name uses camel case
                // while the exchange name uses an underscore.
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }

            public void setFecDesde(Date fec_desde) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], fec_desde);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }
            
            public Date getFecHasta() throws InvalidRequest
            {
                // Offset 12, fec_hasta, the last PrevpagoServ field; a field appended to the array
                // would take offset 13.
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }

            public void setFecHasta(Date fec_hasta) throws InvalidResult
            {
                // Stores the Date object as passed, then updates the same definition.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], fec_hasta);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }
            
        }

    }

}
