package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract exposing the update rows as a count plus indexed access.
 */
public interface ICenManCfgUserNodeUpdateRequest extends Request, IValidable {
    int getCenManCfgUserNodeUpdateCount() throws InvalidRequest;

    /**
     * Pair with getCenManCfgUserNodeUpdateCount to walk the rows by index.
     */
    CenManCfgUserNodeUpdate getCenManCfgUserNodeUpdate(int nIndex) throws InvalidRequest;

/**
 * One update row with five fields read by position. The order in objsDefinitions fixes which
 * getter returns which field.
 */
public static class CenManCfgUserNodeUpdate extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public CenManCfgUserNodeUpdate() {
            this("CenMan_cfg_user_node_update", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected CenManCfgUserNodeUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The getters cast positions 0 and 1 to String and positions 2 to 4 to Long. Retyping
            // or reordering an entry here without changing its getter makes that cast fail or
            // return another field.
            ExchangeVariable[] objsDefinitions = {new ExchangeVariable_String("cod_usuario", "COD_USUARIO", true),
                    new ExchangeVariable_String("cod_tipo_elemento", "cod_tipo_elemento", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                    new ExchangeVariable_Long("id_revision", "activate revision"),
                    new ExchangeVariable_Long("flg_user_ope", "flg_user_ope")};
            nInitialSimpleDefinition = appendSimpleDefinitions(objsDefinitions);
        }
        private int nInitialSimpleDefinition;


        public String getCodUsuario() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public String getCodTipoElemento() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        public Long getIdRevision() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        public Long getFlgUserOpe() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

    }

    /**
     * Root named like the row, "CenMan_cfg_user_node_update", but built with bMandatory false. It
     * holds the rows as its one complex definition.
     */
    class __CenManCfgUserNodeUpdate__ extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public __CenManCfgUserNodeUpdate__() {
            this("CenMan_cfg_user_node_update", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected __CenManCfgUserNodeUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] objsDefinitions = {new CenManCfgUserNodeUpdate()};
            nInitialComplexDefinition = appendComplexDefinitions(objsDefinitions);
        }
        private int nInitialComplexDefinition;


        /**
        * @return El número de objetos del array de valores
        */
        public int getCenManCfgUserNodeUpdateCount() throws InvalidRequest {
            // Counts the CenManCfgUserNodeUpdate instances present at offset + 0.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }


        /**
        * @return El objeto del tipo CenManCfgUserNodeUpdate correspondiente
        * al indicador dentro del array de valores
        * @param nIndex Indicador del objeto a consultar
        */
        public CenManCfgUserNodeUpdate getCenManCfgUserNodeUpdate(int nIndex) throws InvalidRequest {
            // Reads by position from the same definition that getCenManCfgUserNodeUpdateCount
            // counts.
            return (CenManCfgUserNodeUpdate)(CenManCfgUserNodeUpdate)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

    }
}
