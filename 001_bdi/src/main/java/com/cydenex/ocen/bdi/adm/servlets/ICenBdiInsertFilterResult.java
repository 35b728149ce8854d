/*
 * Builds the result message for inserting a filter. A top structure named CenBdiInsertFilter holds
 * two nested structures, filtro and seccion, and each of these carries two Long values: an id and
 * an optimist_lock. Each constructor registers its child definitions and keeps the index at which
 * they were appended. Every setter then finds its child at that index plus a fixed offset, writes
 * the value, and calls the matching update method for the same position.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiInsertFilterResult extends Result, IValidable{ 
    /**
     * The top-level structure of the result, with Filtro at child offset 0 and Seccion at child
     * offset 1.
     */
    public static class __CenBdiInsertFilter__ extends ExchangeStructure3{

        public __CenBdiInsertFilter__() {
            this("CenBdiInsertFilter",false,false);
            // Only the public constructor installs the arranger, and it does so after the
            // protected constructor has registered the children. Code that calls the protected
            // constructor directly gets no arranger from it.
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**There is no need to check this constructor, use the parameterless one*/
        protected __CenBdiInsertFilter__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // This local array only feeds appendComplexDefinitions. The setters below read the
            // inherited field of the same name, which this array shadows inside the constructor.
            ExchangeStructure complexDefinitions[] = {
                new Filtro(),
                new Seccion()
            };
            // appendComplexDefinitions returns the position where these children start. If the
            // array above is reordered, the offsets in both setters must change to match.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        public void setFiltro(Filtro filtro) throws InvalidResult {
            // This writes the given Filtro as the only instance in the slot at offset 0. The next
            // line updates the definition at that same index, so both calls refer to one child.
            this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(filtro);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        public void setSeccion(Seccion seccion) throws InvalidResult {
            this.readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(seccion);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }
        private int nInitialComplexDefinition;
    }
    /**
     * The filtro block has two Long fields, id_filtro at offset 0 and optimist_lock at offset 1,
     * both with empty descriptions. Its setters depend on this order.
     */
    public static class Filtro extends ExchangeStructure3{

        public Filtro() {
            this("filtro",false,false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**There is no need to check this constructor, use the parameterless one*/
        protected Filtro(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_Long("id_filtro",""),
                new ExchangeVariable_Long("optimist_lock","")
            };
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }
        public void setIdFiltro(Long id_filtro) throws InvalidResult {
            // The value goes straight to writeFieldValueObj with no null check here.
            // updateSimpleStructure is then called with the same definition.
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_filtro);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setOptimistLock(Long optimist_lock) throws InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        private int nInitialSimpleDefinition;
    }
    /**
     * Seccion has the same layout as Filtro, with id_seccion in place of id_filtro at offset 0.
     */
    public static class Seccion extends ExchangeStructure3{

        public Seccion() {
            this("seccion",false,false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**There is no need to check this constructor, use the parameterless one*/
        protected Seccion(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_Long("id_seccion",""),
                new ExchangeVariable_Long("optimist_lock","")
            };
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }
        public void setIdSeccion(Long id_seccion) throws InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_seccion);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setOptimistLock(Long optimist_lock) throws InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        private int nInitialSimpleDefinition;
    }
    /**
     * An implementation fills the result through these two setters, passing a Filtro and a Seccion
     * it has already built.
     */
    public void setFiltro(Filtro filtro) throws InvalidResult;
    public void setSeccion(Seccion seccion) throws InvalidResult;
}
