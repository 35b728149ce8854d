/*
 * Defines the shape of a request that carries one detail record and a list of dataInforme entries:
 * a root holding one global, which holds one detail with eight simple fields and one informesList
 * of repeatable dataInforme entries with seven long fields each. Server code reads it top-down,
 * calling getGlobal, then getDetail or getInformesList, then the field getters, or
 * getDataInformeCount and getDataInforme(index) to walk the list. Each getter except the indexed
 * list read has an exists method that turns both a null read and an InvalidRequest into false, so
 * callers can test without a try block. existsDataInforme instead tests whether the count is above
 * zero. The classes build on ExchangeStructure3 with StructureArrangerNudeImpl2, and the root
 * keeps a static Session.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiConfigPanelInsertUpdateRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;
    public boolean existsGlobal();

    /**
     * Root named CenBdiConfigPanelInsertUpdate; it is the only structure in this request that
     * carries a session field.
     */
    class __CenBdiConfigPanelInsertUpdate__ extends ExchangeStructure3 {
        protected __CenBdiConfigPanelInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
            // ExchangeStructure3 receives the flags in this constructor's own order: name,
            // bRepeatable, bMandatory.
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = {
                new Global()
            };
            // Global is the only complex child, so getGlobal reads at offset 0 from this stored
            // index.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
//-------------------------------
        public __CenBdiConfigPanelInsertUpdate__() {
            this("CenBdiConfigPanelInsertUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
//-------------------------------
        void writeSession(Session session) {
            SESSION = session;
        }
        Session readSession() {
            return SESSION;
        }
//-------------------------------
        public Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the Global slot; a read failure surfaces as InvalidRequest,
            // which existsGlobal catches.
            return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
//-------------------------------
        public boolean existsGlobal() {
            // Catches InvalidRequest so a missing or unreadable global reports false instead of
            // throwing; the caller cannot tell those two cases apart from the result.
            try{
                return getGlobal() != null;
            }catch(InvalidRequest ex){
                return false;
            }
        }
//-------------------------------
        private int nInitialComplexDefinition;
        /**
         * The anonymous subclass overrides initialValue to return a fresh Session each time that
         * method is invoked.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };
    }
    /**
     * Holds two single complex children, Detail and InformesList, each reached through a getter
     * and an exists method.
     */
    class Global extends ExchangeStructure3 {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            // The order fixes the offsets: Detail is 0 and InformesList is 1, matching getDetail
            // and getInformesList.
            ExchangeStructure[] complexDefinitions = {
                new Detail(),
                new InformesList()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
//-------------------------------
        public Global() {
            this("global", false, false);
            // writeArranger runs after this(...) has appended both child definitions.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
//-------------------------------
        public Detail getDetail() throws InvalidRequest {
            return (Detail)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
//-------------------------------
        public boolean existsDetail() {
            try{
                return getDetail() != null;
            }catch(InvalidRequest ex){
                return false;
            }
        }
//-------------------------------
        public InformesList getInformesList() throws InvalidRequest {
            // Reads instance 0 at offset 1, the InformesList slot; changing the array order above
            // would hand this cast the Detail instance instead.
            return (InformesList)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
        }
//-------------------------------
        public boolean existsInformesList() {
            // False when informesList is missing or its read throws; a list with no dataInforme
            // entries is not tested here, and existsDataInforme covers that.
            try{
                return getInformesList() != null;
            }catch(InvalidRequest ex){
                return false;
            }
        }
//-------------------------------
        static public class Detail extends ExchangeStructure3 {
            protected Detail(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bRepeatable, bMandatory);
                // Eight fields at offsets 0 to 7 in this order, and each getter below hard-codes
                // its offset; optimist_lock and bloqueo are the only two built without the third
                // constructor argument.
                ExchangeVariable[] simpleDefinitions = {
                	   new ExchangeVariable_Long("id_configure", "Identificador de la configuraci\u00c3\u00b3n.", true),
                	   new ExchangeVariable_String("description", "Descripci\u00c3\u00b3n de la configuraci\u00c3\u00b3n.", true),
                	   new ExchangeVariable_String("des_panel", "Descripci\u00c3\u00b3n Objeto Panel", true),
                	   new ExchangeVariable_String("modulo", "C\u00c3\u00b3digo del m\u00c3\u00b3dulo", true),
                	   new ExchangeVariable_String("id_arbol_virtual", "Identificador del \u00c3\u00a1rbol virtual", true),
                	   new ExchangeVariable_Long("active", "indica si una configuraci\u00c3\u00b3n esta activa o no", true),
                	   new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
                	   new ExchangeVariable_Long("bloqueo", "Campo bloqueo para bloquear el desplegable de nodos")
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }
//-------------------------------
            public Detail() {
                // Registered with both flags false.
                this("detail", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
//-------------------------------
            public Long getIdConfigure() throws InvalidRequest {
                // Casts to Long to match the ExchangeVariable_Long at offset 0; every getter in
                // this file passes false as the second argument of readFieldValue in the same way.
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
            }
//-------------------------------
            public boolean existsIdConfigure() {
                try{
                    return getIdConfigure() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            public String getDescription() throws InvalidRequest {
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
            }
//-------------------------------
            public boolean existsDescription() {
                try{
                    return getDescription() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            public String getDesPanel() throws InvalidRequest {
                // Offset 2 is des_panel; the String cast matches its ExchangeVariable_String
                // definition.
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
            }
//-------------------------------
            public boolean existsDesPanel() {
                try{
                    return getDesPanel() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            public String getModulo() throws InvalidRequest {
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
            }
//-------------------------------
            public boolean existsModulo() {
                try{
                    return getModulo() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            public String getIdArbolVirtual() throws InvalidRequest {
                // Offset 4 is id_arbol_virtual, held as a String rather than a Long like
                // id_configure.
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
            }
//-------------------------------
            public boolean existsIdArbolVirtual() {
                try{
                    return getIdArbolVirtual() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            public Long getActive() throws InvalidRequest {
                // Offset 5 is active; it comes back as a Long, with no range check here.
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
            }
//-------------------------------
            public boolean existsActive() {
                try{
                    return getActive() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            public Long getOptimistLock() throws InvalidRequest {
                // Offset 6 is Detail's optimist_lock; DataInforme reads its own optimist_lock at
                // offset 5, so the two offsets differ.
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
            }
//-------------------------------
            public boolean existsOptimistLock() {
                try{
                    return getOptimistLock() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            public Long getBloqueo() throws InvalidRequest {
                // Offset 7, the last Detail field, is bloqueo; a field added after it needs a new
                // getter at offset 8 rather than a change here.
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
            }
//-------------------------------
            public boolean existsBloqueo() {
                try{
                    return getBloqueo() != null;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            private int nInitialSimpleDefinition;
        }
//-------------------------------
        static public class InformesList extends ExchangeStructure3 {
            protected InformesList(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bRepeatable, bMandatory);
                ExchangeStructure[] complexDefinitions = {
                    new DataInforme()
                };
                // DataInforme is the only complex child, at offset 0 for the count, indexed read
                // and exists methods.
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }
//-------------------------------
            public InformesList() {
                this("informesList", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
//-------------------------------
            public int getDataInformeCount() throws InvalidRequest {
                // Returns how many dataInforme instances were read; pair it with getDataInforme to
                // loop over indexes from 0 to the count minus 1.
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }
//-------------------------------
            public DataInforme getDataInforme(int index) throws InvalidRequest {
                // Reads the instance at the given index and casts it; callers should keep the
                // index below getDataInformeCount, since no bound is checked here.
                return (DataInforme)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index);
            }
//-------------------------------
            public boolean existsDataInforme() {
                // Tests the count instead of a null read, so both an empty list and a failing
                // count give false.
                try{
                    return getDataInformeCount() > 0;
                }catch(InvalidRequest ex){
                    return false;
                }
            }
//-------------------------------
            static public class DataInforme extends ExchangeStructure3 {
                protected DataInforme(String strName, boolean bRepeatable, boolean bMandatory){
                    super(strName, bRepeatable, bMandatory);
                    // Seven Long fields at offsets 0 to 6; accion's description names codes 1, 2
                    // and 3, which this class returns as read without checking them.
                    ExchangeVariable[] simpleDefinitions = {
                    	   new ExchangeVariable_Long("accion", "1 - ALTA, 2 - MODIF y 3 BAJA", true),
                    	   new ExchangeVariable_Long("id_config_informe", "Identificador de la configuraci\u00c3\u00b3n con un informe", true),
                    	   new ExchangeVariable_Long("id_informe", "Identificador del Informe", true),
                    	   new ExchangeVariable_Long("cod_informe_plantilla", "", true),
                    	   new ExchangeVariable_Long("visible", "Indica si el informe es visible o no", true),
                    	   new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
                    	   new ExchangeVariable_Long("oficial", "Indica si se visualiza el check de informe oficial", true)
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }
//-------------------------------
                public DataInforme() {
                    // Passes bRepeatable true and bMandatory false, unlike the other structures in
                    // this file, whose defaults are both false.
                    this("dataInforme", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
//-------------------------------
                public Long getAccion() throws InvalidRequest {
                    // Offset 0 is accion; every getter in DataInforme reads its own fixed offset
                    // from nInitialSimpleDefinition in the same way.
                    return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                }
//-------------------------------
                public boolean existsAccion() {
                    // As in Detail, an absent value and an InvalidRequest both give false.
                    try{
                        return getAccion() != null;
                    }catch(InvalidRequest ex){
                        return false;
                    }
                }
//-------------------------------
                public Long getIdConfigInforme() throws InvalidRequest {
                    return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                }
//-------------------------------
                public boolean existsIdConfigInforme() {
                    try{
                        return getIdConfigInforme() != null;
                    }catch(InvalidRequest ex){
                        return false;
                    }
                }
//-------------------------------
                public Long getIdInforme() throws InvalidRequest {
                    // Offset 2 is id_informe; id_config_informe at offset 1 is a separate Long.
                    return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                }
//-------------------------------
                public boolean existsIdInforme() {
                    try{
                        return getIdInforme() != null;
                    }catch(InvalidRequest ex){
                        return false;
                    }
                }
//-------------------------------
                public Long getCodInformePlantilla() throws InvalidRequest {
                    // Offset 3 is cod_informe_plantilla, the one field here defined with an empty
                    // description.
                    return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                }
//-------------------------------
                public boolean existsCodInformePlantilla() {
                    try{
                        return getCodInformePlantilla() != null;
                    }catch(InvalidRequest ex){
                        return false;
                    }
                }
//-------------------------------
                public Long getVisible() throws InvalidRequest {
                    return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                }
//-------------------------------
                public boolean existsVisible() {
                    try{
                        return getVisible() != null;
                    }catch(InvalidRequest ex){
                        return false;
                    }
                }
//-------------------------------
                public Long getOptimistLock() throws InvalidRequest {
                    // Offset 5 is optimist_lock, the only DataInforme field built without the
                    // third constructor argument.
                    return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                }
//-------------------------------
                public boolean existsOptimistLock() {
                    try{
                        return getOptimistLock() != null;
                    }catch(InvalidRequest ex){
                        return false;
                    }
                }
//-------------------------------
                public Long getOficial() throws InvalidRequest {
                    // Offset 6, the last field, is oficial.
                    return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                }
//-------------------------------
                public boolean existsOficial() {
                    try{
                        return getOficial() != null;
                    }catch(InvalidRequest ex){
                        return false;
                    }
                }
//-------------------------------
                private int nInitialSimpleDefinition;
            }
//-------------------------------
            private int nInitialComplexDefinition;
        }
//-------------------------------
        private int nInitialComplexDefinition;
    }
//-------------------------------
}
