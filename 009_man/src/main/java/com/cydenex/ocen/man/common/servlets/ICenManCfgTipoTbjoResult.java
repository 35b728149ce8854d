package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract for the work-type listing. Implementations fill a single Tbjos structure through
 * setTbjos.
 */
public interface ICenManCfgTipoTbjoResult extends Result, IValidable {
    void setTbjos(Tbjos tbjos) throws InvalidResult;

/**
 * Container whose only complex definition is the repeated Tbjo entry, stored at offset
 * nInitialComplexDefinition.
 */
public static class Tbjos extends ExchangeStructure {
    /**
    * Constructor por defecto
    */
    public Tbjos() {
        this("tbjos", false, false);
        // Only the no-argument constructor installs the arranger. Subclasses built through the
        // protected constructor must set their own.
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
    * Constructor que se utiliza para heredar propiedades
    * @param strName Nombre que se aplicará por defecto a la estructura
    * @param bRepeatable Indica si la estructura es repetible
    * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
    */
    protected Tbjos(String strName, boolean bRepeatable, boolean bMandatory) {
        // The superclass takes mandatory before repeatable, the reverse of this constructor's
        // parameter order. Keep the swap when passing values on.
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] objsDefinitions = {new Tbjo()};
        // Keeps the offset returned when the Tbjo definition is appended. addTbjo and removeTbjo
        // address it as this offset + 0.
        nInitialComplexDefinition = appendComplexDefinitions(objsDefinitions);
    }
    private int nInitialComplexDefinition;


    /**
     * One work-type row. Its seven fields are reached by position, so the order in objsDefinitions
     * fixes which setter writes which field.
     */
    public static class Tbjo extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public Tbjo() {
            this("tbjo", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected Tbjo(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Positions 0 to 6 here match the "+ n" in the setters below. For example,
            // setFlgAccMto uses + 4, the fifth entry "flg_acc_mto". Inserting or reordering
            // entries shifts every later setter onto the wrong field.
            ExchangeVariable[] objsDefinitions = {new ExchangeVariable_Long("id_tipo_tbjo", "ID_TIPO_TBJO", true),
                    new ExchangeVariable_String("cod_tipo_tbjo", "", true),
                    new ExchangeVariable_String("des_tipo_tbjo", "DES_TIPO_TBJO", true),
                    new ExchangeVariable_Long("orden", "ORDEN", true),
                    new ExchangeVariable_Long("flg_acc_mto", "FLG_ACC_MTO"),
                    new ExchangeVariable_Long("flg_inspeccion", "FLG_INSPECCION"),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")};
            nInitialSimpleDefinition = appendSimpleDefinitions(objsDefinitions);
        }
        private int nInitialSimpleDefinition;


        public void setIdTipoTbjo(Long id_tipo_tbjo) throws InvalidResult {
            // Each setter writes the value and then calls updateSimpleStructure on the same
            // definition. New setters must keep that pair in that order.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_tipo_tbjo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        public void setCodTipoTbjo(String cod_tipo_tbjo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_tipo_tbjo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        public void setDesTipoTbjo(String des_tipo_tbjo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], des_tipo_tbjo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
        public void setOrden(Long orden) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], orden);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }
        public void setFlgAccMto(Long flg_acc_mto) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], flg_acc_mto);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }
        public void setFlgInspeccion(Long flg_inspeccion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], flg_inspeccion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }
        public void setOptimistLock(Long optimist_lock) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }

    }

    /**
    * Añade un objeto al array de valores
    * @param tbjo
    */
    public void addTbjo(Tbjo tbjo) throws InvalidResult {
        // Appends to the list, then refreshes the same complex definition, the same
        // write-then-update pairing as the setters.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(tbjo);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }


    /**
    * Elimina un objeto del array de valores
    * @param nIndex Indice dentro del array de objeto a eliminar
    */
    public void removeTbjo(int nIndex) throws InvalidResult {
        // nIndex is a position in the current list of Tbjo instances held at offset + 0.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

}

    /**
     * Nested in the interface, so implicitly public and static. It declares setTbjos with the
     * interface's signature over a root named "cenMan_cfg_tipoTbjo".
     */
    class __CenManCfgTipoTbjo__ extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public __CenManCfgTipoTbjo__() {
            this("cenMan_cfg_tipoTbjo", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected __CenManCfgTipoTbjo__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] objsDefinitions = {new Tbjos()};
            nInitialComplexDefinition = appendComplexDefinitions(objsDefinitions);
        }
        private int nInitialComplexDefinition;


        /**
        * Asigna un valor a la estructura del tipo Tbjos
        * @param tbjos
        */
        public void setTbjos(Tbjos tbjos) throws InvalidResult {
            // Uses writeOnlyInstance rather than addInstance, so the Tbjos slot is written through
            // a different call than the list in addTbjo.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(tbjos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }
}
