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
 * Request contract with two lists, uuoos and deleteList, plus one scalar, nodo_conexion_usuario.
 */
public interface ICenManCfgUuoosRequest extends Request, IValidable {
    Uuoos getUuoos() throws InvalidRequest;

    DeleteList getDeleteList() throws InvalidRequest;

    Long getNodoConexionUsuario() throws InvalidRequest;

/**
 * List of Uuoo rows. Its one complex definition sits at nInitialComplexDefinition.
 */
public static class Uuoos extends ExchangeStructure {
    /**
    * Constructor por defecto
    */
    public Uuoos() {
        this("uuoos", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
    * Constructor que se utiliza para heredar propiedades
    * @param strName Nombre que se aplicará por defecto a la estructura
    * @param bRepeatable Indica si la estructura es repetible
    * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
    */
    protected Uuoos(String strName, boolean bRepeatable, boolean bMandatory) {
        // The superclass receives mandatory before repeatable, the reverse of this constructor's
        // parameters.
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] objsDefinitions = {new Uuoo()};
        nInitialComplexDefinition = appendComplexDefinitions(objsDefinitions);
    }
    private int nInitialComplexDefinition;


    /**
     * One row of seven fields. The getter offsets 0 to 6 follow the objsDefinitions order; for
     * example, getFlgActiva reads + 5, "flg_activa".
     */
    public static class Uuoo extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public Uuoo() {
            this("uuoo", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected Uuoo(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Types here must match the getter casts: positions 0, 3, 4, 5 and 6 are Long, and 1
            // and 2 are String. Reordering or retyping without changing the getters fails the cast
            // or returns the wrong field.
            ExchangeVariable[] objsDefinitions = {new ExchangeVariable_Long("id_uuoo", "id_uuoo", true),
                    new ExchangeVariable_String("cod_uuoo", "cod_uuoo", true),
                    new ExchangeVariable_String("des_uuoo", "des_uuoo"),
                    new ExchangeVariable_Long("id_nodo_gestion", "ID_NODO_GESTION", true),
                    new ExchangeVariable_Long("id_revision", "ID_REVISION"),
                    new ExchangeVariable_Long("flg_activa", "flg_activa", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")};
            nInitialSimpleDefinition = appendSimpleDefinitions(objsDefinitions);
        }
        private int nInitialSimpleDefinition;


        public Long getIdUuoo() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public String getCodUuoo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public String getDesUuoo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        public Long getIdNodoGestion() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        public Long getIdRevision() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        public Long getFlgActiva() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

    }

    /**
    * @return El número de objetos del array de valores
    */
    public int getUuooCount() throws InvalidRequest {
        // Number of Uuoo rows read from the request, the bound for getUuoo.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }


    /**
    * @return El objeto del tipo Uuoo correspondiente
    * al indicador dentro del array de valores
    * @param nIndex Indicador del objeto a consultar
    */
    public Uuoo getUuoo(int nIndex) throws InvalidRequest {
        return (Uuoo)(Uuoo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
    }

}
/**
 * List of Delete rows, kept in its own structure apart from Uuoos.
 */
public static class DeleteList extends ExchangeStructure {
    /**
    * Constructor por defecto
    */
    public DeleteList() {
        this("deleteList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
    * Constructor que se utiliza para heredar propiedades
    * @param strName Nombre que se aplicará por defecto a la estructura
    * @param bRepeatable Indica si la estructura es repetible
    * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
    */
    protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] objsDefinitions = {new Delete()};
        nInitialComplexDefinition = appendComplexDefinitions(objsDefinitions);
    }
    private int nInitialComplexDefinition;


    /**
     * Delete row with id_uuoo, cod_uuoo and optimist_lock at positions 0, 1 and 2. These are the
     * same names the Uuoo row uses, but in different positions.
     */
    public static class Delete extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public Delete() {
            this("delete", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected Delete(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] objsDefinitions = {new ExchangeVariable_Long("id_uuoo", "id_uuoo", true),
                    new ExchangeVariable_String("cod_uuoo", "cod_uuoo", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(objsDefinitions);
        }
        private int nInitialSimpleDefinition;


        public Long getIdUuoo() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        public String getCodUuoo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

    }

    /**
    * @return El número de objetos del array de valores
    */
    public int getDeleteCount() throws InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }


    /**
    * @return El objeto del tipo Delete correspondiente
    * al indicador dentro del array de valores
    * @param nIndex Indicador del objeto a consultar
    */
    public Delete getDelete(int nIndex) throws InvalidRequest {
        return (Delete)(Delete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
    }

}

    /**
     * Root holding one simple and two complex definitions. The two offsets are kept separately
     * because they index different arrays.
     */
    class __CenManCfgUuoos__ extends ExchangeStructure {
        /**
        * Constructor por defecto
        */
        public __CenManCfgUuoos__() {
            this("cenMan_cfg_uuoos", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
        * Constructor que se utiliza para heredar propiedades
        * @param strName Nombre que se aplicará por defecto a la estructura
        * @param bRepeatable Indica si la estructura es repetible
        * @param bMandatory Indica si y sólo si la estructura es obligatoria (en cuanto a requests)
        */
        protected __CenManCfgUuoos__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] objsDefinitions = {new ExchangeVariable_Long("nodo_conexion_usuario", "nodo de conexion del usuario", true)};
            // Simple definitions are appended before complex ones, and each offset is recorded
            // from its own append call.
            nInitialSimpleDefinition = appendSimpleDefinitions(objsDefinitions);
            ExchangeStructure[] objsDefinitions1 = {new Uuoos(), new DeleteList()};
            // Uuoos sits at offset + 0 and DeleteList at + 1, the indices that getUuoos and
            // getDeleteList read.
            nInitialComplexDefinition = appendComplexDefinitions(objsDefinitions1);
        }
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;


        /**
        * @return El objeto del tipo Uuoos correspondiente
        * a la estructura
        */
        public Uuoos getUuoos() throws InvalidRequest {
            // Reads instance 0 only. The list arrives as one Uuoos instance whose rows are reached
            // through getUuoo.
            return (Uuoos)(Uuoos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }


        /**
        * @return El objeto del tipo DeleteList correspondiente
        * a la estructura
        */
        public DeleteList getDeleteList() throws InvalidRequest {
            return (DeleteList)(DeleteList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }


        public Long getNodoConexionUsuario() throws InvalidRequest {
            // The only simple definition in this root, at + 0.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

    }
}
