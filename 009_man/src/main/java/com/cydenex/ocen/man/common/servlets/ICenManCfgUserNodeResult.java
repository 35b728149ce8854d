package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract whose rows are added one at a time through addCenManCfgUserNode.
 */
public interface ICenManCfgUserNodeResult extends Result, IValidable {
    void addCenManCfgUserNode(CenManCfgUserNode cenManCfgUserNode) throws InvalidResult;

/**
 * Row carrying only optimist_lock. Its default name "CenMan_cfg_user_node" is the same one the
 * wrapping __CenManCfgUserNode__ uses.
 */
public static class CenManCfgUserNode extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public CenManCfgUserNode() {
            // Passes bRepeatable false and bMandatory true. The superclass receives them in the
            // order (mandatory, repeatable).
            this("CenMan_cfg_user_node", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected CenManCfgUserNode(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] objsDefinitions = {new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(objsDefinitions);
        }
        private int nInitialSimpleDefinition;


        public void setOptimistLock(Long optimist_lock) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

    /**
     * Root with the same add method the interface declares. It holds CenManCfgUserNode as its one
     * complex definition and is built with bMandatory false.
     */
    class __CenManCfgUserNode__ extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public __CenManCfgUserNode__() {
            this("CenMan_cfg_user_node", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected __CenManCfgUserNode__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] objsDefinitions = {new CenManCfgUserNode()};
            nInitialComplexDefinition = appendComplexDefinitions(objsDefinitions);
        }
        private int nInitialComplexDefinition;


        /**
        * Añade un objeto al array de valores
        * @param CenMan_cfg_user_node
        */
        public void addCenManCfgUserNode(CenManCfgUserNode CenMan_cfg_user_node) throws InvalidResult {
            // The row is appended, then updateComplexStructure runs on the same definition. Keep
            // that order.
            complexDefinitions[nInitialComplexDefinition + 0].addInstance(CenMan_cfg_user_node);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }
}
