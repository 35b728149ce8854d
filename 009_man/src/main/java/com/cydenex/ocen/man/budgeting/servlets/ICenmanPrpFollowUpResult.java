/*
 * Builds a result made of Row records, each a flat set of twenty typed fields: two Long, eight
 * String and ten Double. The interface exposes only adding and removing rows. The nested
 * __CenmanPrpFollowUp__ appends one Row definition when it is constructed and then adds or removes
 * Row instances in that slot. Each Row is filled through setters that write a value into the field
 * definition at a fixed index and then call updateSimpleStructure for that same field. Every index
 * is an offset plus a position in the constructor's array, so the array order and the setter
 * indices must change together.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Both methods have the same signatures as those on the nested __CenmanPrpFollowUp__, which
 * extends ExchangeStructure but does not declare that it implements this interface.
 */
public interface ICenmanPrpFollowUpResult extends Result, IValidable {
    // <editor-fold defaultstate="collapsed" desc="Methods from ICenmanPrpFollowUpResult">
    public void addRow(Row newInstance) throws InvalidResult;

    public void removeRow(int nPos) throws InvalidResult;
    // </editor-fold>
    public class __CenmanPrpFollowUp__ extends ExchangeStructure {
        /**
         * Offset that appendComplexDefinitions returned for the Row definition; addRow and
         * removeRow both address slot nInitialComplexDefinition + 0, so the constructor must set
         * it before either is called.
         */
        private int nInitialComplexDefinition;
        /**
         * This constructor takes repeatable before mandatory but passes them to the superclass as
         * mandatory then repeatable, so new call sites must follow this constructor's order. It
         * registers one Row as the only complex definition and installs no arranger.
         */
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        protected __CenmanPrpFollowUp__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The Row created here serves as the definition of the row slot; rows added later
            // through addRow are separate instances.
            ExchangeStructure[] arrComplexDef = {new Row()};
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDef);
        }
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        public __CenmanPrpFollowUp__() {
            this("cenman_prp_follow_up", false, false);
            // The arranger is set only here, after this(...) has appended the definitions, because
            // Java requires the delegating call to come first; an object built through the
            // protected constructor has none.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Gets the Row slot for writing, appends newInstance, and then passes the same slot's
         * definition to updateComplexStructure; this is the same write-then-update pattern the Row
         * setters use for single fields.
         */
        public void addRow(Row newInstance) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(newInstance);
            // The cast relies on the entry at this index being the Row appended in the
            // constructor; another complex definition inserted before it would break this.
            updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
        }
        /**
         * Works like addRow but removes the instance at nPos; there is no local range check, so
         * how an invalid position is handled is left to removeInstance.
         */
        public void removeRow(int nPos) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nPos);
            updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }
    /**
     * One record of the result. Its constructor appends twenty field definitions in a fixed order,
     * and each setter reaches its field through nInitialSimpleDefinition plus that field's
     * position.
     */
    public class Row extends ExchangeStructure {
        /**
         * Offset of id_concepto, the first field of this batch, as returned by
         * appendSimpleDefinitions; every setter index is relative to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * The arguments are reordered in the same way as in the outer structure: Row() passes
         * false then true, so here bRepeatable is false and bMandatory is true, and the superclass
         * receives true then false.
         */
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Each entry's position is its setter's index: id_concepto is 0, des_tipo_presup is 8,
            // cantidad_ini_coste_personal is 9, coste_otros is 18 and id_prps_cptos is 19.
            // Inserting or reordering entries shifts every later index, so the setters must be
            // renumbered with it.
            ExchangeVariable[] arrSimpleDef = {
                new ExchangeVariable_Long("id_concepto", ""),
                new ExchangeVariable_String("cod_concepto", ""),
                new ExchangeVariable_String("des_concepto", ""),
                new ExchangeVariable_String("cod_concepto_padre", ""),
                new ExchangeVariable_String("des_concepto_padre", ""),
                new ExchangeVariable_String("des_tipo_tbjo", ""),
                new ExchangeVariable_String("des_serv_ejec", ""),
                new ExchangeVariable_String("des_trabajo_ambito", ""),
                new ExchangeVariable_String("des_tipo_presup", ""),
                new ExchangeVariable_Double("cantidad_ini_coste_personal", ""),
                new ExchangeVariable_Double("cantidad_ini_coste_material", ""),
                new ExchangeVariable_Double("cantidad_ini_coste_uo", ""),
                new ExchangeVariable_Double("cantidad_ini_coste_otros", ""),
                new ExchangeVariable_Double("cantidad_ext", ""),
                new ExchangeVariable_Double("total_planificado", ""),
                new ExchangeVariable_Double("coste_personal", ""),
                new ExchangeVariable_Double("coste_material", ""),
                new ExchangeVariable_Double("coste_uo", ""),
                new ExchangeVariable_Double("coste_otros", ""),
                new ExchangeVariable_Long("id_prps_cptos", "")
            };
            // appendSimpleDefinitions returns the position where this batch starts, and the
            // setters never assume it is zero.
            nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDef);
        }
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        public Row() {
            this("row", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Setters take boxed types, so null can be passed; what a null write does is decided by
         * writeFieldValueObj. The update call must name the same definition as the write.
         */
        public void setIdConcepto(java.lang.Long pIdConcepto) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], pIdConcepto);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setCodConcepto(java.lang.String pCodConcepto) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], pCodConcepto);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setDesConcepto(java.lang.String pDesConcepto) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], pDesConcepto);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setCodConceptoPadre(java.lang.String pCodConceptoPadre) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], pCodConceptoPadre);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public void setDesConceptoPadre(java.lang.String pDesConceptoPadre) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], pDesConceptoPadre);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public void setDesTipoTbjo(java.lang.String pDesTipoTbjo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], pDesTipoTbjo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

        public void setDesServEjec(java.lang.String pDesServEjec) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], pDesServEjec);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }

        public void setDesTrabajoAmbito(java.lang.String pDesTrabajoAmbito) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], pDesTrabajoAmbito);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
        }

        public void setDesTipoPresup(java.lang.String pDesTipoPresup) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], pDesTipoPresup);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
        }

        /**
         * Index 9 is the first Double field; indices 9 to 18 all take java.lang.Double.
         */
        public void setCantidadIniCostePersonal(java.lang.Double pCantidadIniCostePersonal) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], pCantidadIniCostePersonal);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
        }

        public void setCantidadIniCosteMaterial(java.lang.Double pCantidadIniCosteMaterial) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], pCantidadIniCosteMaterial);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
        }

        /**
         * Here the uo cost sits at 11, after material at 10; the request's Concept puts these two
         * in the opposite order.
         */
        public void setCantidadIniCosteUo(java.lang.Double pCantidadIniCosteUo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], pCantidadIniCosteUo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
        }

        public void setCantidadIniCosteOtros(java.lang.Double pCantidadIniCosteOtros) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], pCantidadIniCosteOtros);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
        }

        public void setCantidadExt(java.lang.Double pCantidadExt) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], pCantidadExt);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
        }

        /**
         * total_planificado at index 14 is set on its own; nothing here derives it from the other
         * amounts.
         */
        public void setTotalPlanificado(java.lang.Double pTotalPlanificado) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], pTotalPlanificado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
        }

        /**
         * Indices 15 to 18 hold the four cost fields, in the same personal, material, uo, otros
         * order as the initial amounts at 9 to 12.
         */
        public void setCostePersonal(java.lang.Double pCostePersonal) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], pCostePersonal);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
        }

        public void setCosteMaterial(java.lang.Double pCosteMaterial) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], pCosteMaterial);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
        }

        public void setCosteUo(java.lang.Double pCosteUo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], pCosteUo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
        }

        public void setCosteOtros(java.lang.Double pCosteOtros) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], pCosteOtros);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
        }

        /**
         * Last field, index 19; a field appended to the array would take index 20 and need its own
         * setter.
         */
        public void setIdPrpsCptos(java.lang.Long pIdPrpsCptos) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], pIdPrpsCptos);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
        }
    }
}
