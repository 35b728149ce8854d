/*
 * Declares a request contract whose nested classes describe and read a tree of named exchange
 * structures. A root structure holds one Global block, which holds a Detail block of scalar
 * fields, a criteriaList of repeatable dataCriteria entries, a detailMail block and a
 * configuracionDestinatarios block with three repeatable child lists. Each constructor registers
 * its child structures with appendComplexDefinitions or its scalar fields with
 * appendSimpleDefinitions, and keeps the returned start index. Every getter then reads at that
 * index plus a fixed offset matching the entry's position in the registration array. Single blocks
 * are read as instance 0, repeatable ones by count and index, and each exists method turns an
 * InvalidRequest from its getter into false.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request contract combining Request and IValidable with access to the Global block, which is the
 * only way down into the rest of the tree.
 */
public interface ICenBdiReportInsertUpdateRequest extends Request, IValidable
{
    /**
     * Throws InvalidRequest when the Global block cannot be read; callers that only need to test
     * presence can use existsGlobal, which returns false instead of propagating that exception.
     */
    public Global getGlobal() throws InvalidRequest;
    /**
     * False both when the block is missing and when reading it raised InvalidRequest, so a true
     * result means getGlobal can be called and yields a non-null value.
     */
    public boolean existsGlobal();
    
    /**
     * Root structure named CenBdiReportInsertUpdate; being declared inside an interface it is
     * implicitly public and static. It provides getGlobal and existsGlobal with the interface's
     * signatures, but its declaration extends only ExchangeStructure3 and names no interface.
     */
    public class __CenBdiReportInsertUpdate__ extends ExchangeStructure3
    {
        /**
         * Start index returned by appendComplexDefinitions for the first child registered in the
         * constructor; getGlobal adds offset 0 to it, so it must be assigned before any getter
         * runs.
         */
        private int nInitialComplexDefinition;
        
        //---------------------------------- SESSION UTILITIES
        static Session SESSION = new Session()
        {
            // Anonymous Session subclass used as the static default value of SESSION; each call to
            // its initialValue hook builds a new plain Session, and when that hook is invoked is
            // decided by Session itself.
            protected Session initialValue()
            {
                return new Session();
            }
        };
        
        /**
         * Forwards the name and the repeatable and mandatory flags to the base class, then
         * registers Global as the only complex child. No arranger is installed here, so a subclass
         * that calls this constructor directly gets none unless it calls writeArranger itself, as
         * the public constructor does.
         */
        protected __CenBdiReportInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Global occupies offset 0 in this batch, which is the offset getGlobal reads.
            ExchangeStructure[] complexDefinitions = { new Global() };
            // Only offsets relative to this stored start are used by the getters, so they stay
            // correct whatever start index the base class assigns.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        /**
         * Fixes the structure name and marks it neither repeatable nor mandatory, then attaches
         * the arranger only after this(...) has registered the Global definition, so the arranger
         * is built on the finished definition list.
         */
        public __CenBdiReportInsertUpdate__()
        {
            this("CenBdiReportInsertUpdate", false, false);
        
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
            
        /**
         * SESSION is static, so the session written here replaces the one seen by every instance
         * of this class and by every later readSession call, not just by this object. The method
         * is package-private, so only code in this package can swap it.
         */
        void writeSession(Session session)
        {
            SESSION = session;
        }
        
        /**
         * Returns the session last passed to writeSession, or the anonymous default if
         * writeSession has not run.
         */
        Session readSession()
        {
            return SESSION;
        }
        
        /**
         * Looks up the complex definition at offset 0 and casts its first instance to Global; if
         * another type were registered at that slot the cast would throw ClassCastException.
         */
        public Global getGlobal() throws InvalidRequest
        {
            return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
        
        /**
         * True only when the read succeeds and yields a non-null Global.
         */
        public boolean existsGlobal()
        {
            try
            {
                return getGlobal() != null;
            }
            catch(InvalidRequest ex)
            {
                // An InvalidRequest from the lookup is swallowed here and reported as absence.
                return false;
            }
        }
    }

    /**
     * Single Global block containing four child structures and no scalar fields; their
     * registration order, Detail, CriteriaList, DetailMail, ConfiguracionDestinatarios, fixes
     * offsets 0 to 3.
     */
    public class Global extends ExchangeStructure3
    {
        /**
         * Start index of the four children; each getter below adds its own offset from 0 to 3.
         */
        private int nInitialComplexDefinition;
        
        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // The name and flags come from the public constructor: Global, not repeatable, not
            // mandatory.
            super(strName, bRepeatable, bMandatory);
            
            // Array order is the lookup key: getDetail reads offset 0, getCriteriaList 1,
            // getDetailMail 2 and getConfiguracionDestinatarios 3. Inserting or reordering an
            // entry here requires shifting the matching offsets in those getters, or the casts
            // will meet the wrong structure type.
            ExchangeStructure[] complexDefinitions = { new Detail(), new CriteriaList(), new DetailMail(), new ConfiguracionDestinatarios() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        /**
         * Like the root, names the block Global and installs the arranger after the children are
         * registered.
         */
        public Global()
        {
            this("Global", false, false);
        
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Detail is not repeatable, so only instance 0 is read.
         */
        public Detail getDetail() throws InvalidRequest
        {
            return (Detail)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
        
        /**
         * Present only when the read succeeds and returns a non-null Detail.
         */
        public boolean existsDetail()
        {
            try
            {
                return getDetail() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        /**
         * The child registered at offset 1 is named criteriaList; its entries are reached through
         * CriteriaList.getDataCriteria.
         */
        public CriteriaList getCriteriaList() throws InvalidRequest
        {
            return (CriteriaList)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
        }
        
        /**
         * Tests only that the list block itself can be read and is non-null; whether it holds any
         * dataCriteria entries is checked by CriteriaList.existsDataCriteria.
         */
        public boolean existsCriteriaList()
        {
            try
            {
                return getCriteriaList() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        /**
         * Offset 2, the third child in the registration array.
         */
        public DetailMail getDetailMail() throws InvalidRequest
        {
            return (DetailMail)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
        }
        
        /**
         * Same pattern as existsDetail: non-null succeeds, InvalidRequest becomes false.
         */
        public boolean existsDetailMail()
        {
            try
            {
                return getDetailMail() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        /**
         * Offset 3, the last child; a fifth entry appended to the array would take offset 4.
         */
        public ConfiguracionDestinatarios getConfiguracionDestinatarios() throws InvalidRequest
        {
            return (ConfiguracionDestinatarios)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0);
        }
        
        /**
         * Reports only the block's presence; whether its three child lists hold entries is
         * answered by that block's own exists methods.
         */
        public boolean existsConfiguracionDestinatarios()
        {
            try
            {
                return getConfiguracionDestinatarios() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        /**
         * Flat block of eighteen scalar fields of type Long or String, with no child structures,
         * so each getter reads through readFieldValue rather than readFinalStructureForRead.
         */
        public static class Detail extends ExchangeStructure3
        {
            /**
             * Start index of this block's fields, added to a fixed offset from 0 to 17 in each
             * getter.
             */
            private int nInitialSimpleDefinition;
            
            protected Detail(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                
                // This local array shadows, inside the constructor only, the simpleDefinitions
                // field that the getters read from the base class. The first ten entries pass a
                // third argument of true and the last eight omit it. Position fixes the offset:
                // panel is the eighteenth entry, so getPanel reads offset 17.
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_Long("id_informe_plantilla", "", true),
                    new ExchangeVariable_String("descripcion", "", true),
                    new ExchangeVariable_Long("plantilla", "", true),
                    new ExchangeVariable_Long("nodo", "", true),
                    new ExchangeVariable_String("tipo_informe", "", true),
                    new ExchangeVariable_String("clase_informe", "", true),
                    new ExchangeVariable_String("modulo", "", true),
                    new ExchangeVariable_Long("optimist_lock", "", true),
                    new ExchangeVariable_Long("activo", "", true),
                    new ExchangeVariable_Long("almacenar", "", true),
                    new ExchangeVariable_String("clase_dominio", ""),
                    new ExchangeVariable_Long("envio_content", ""),
                    new ExchangeVariable_String("info_adicional", ""),
                    new ExchangeVariable_Long("multiplantilla", ""),
                    new ExchangeVariable_Long("criterio_fecha", ""),
                    new ExchangeVariable_Long("versionado", ""),
                    new ExchangeVariable_Long("almacenar_generar", ""),
                    new ExchangeVariable_String("panel", "")
                };
                // Stores where this batch starts so each getter can add its offset.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            /**
             * Named Detail, not repeatable, not mandatory; the arranger is attached after the
             * eighteen fields exist.
             */
            public Detail()
            {
                this("Detail", false, false);
            
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            /**
             * Boxed getters pass false as readFieldValue's second argument and cast the result, so
             * a null from the read reaches the caller unchanged.
             */
            public java.lang.Long getIdInformePlantilla() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }
            
            /**
             * Present only when the read succeeds and the value is non-null; an InvalidRequest
             * becomes false.
             */
            public boolean existsIdInformePlantilla()
            {
                try
                {
                    return getIdInformePlantilla() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * descripcion, offset 1, read as String.
             */
            public java.lang.String getDescripcion() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
            }
            
            public boolean existsDescripcion()
            {
                try
                {
                    return getDescripcion() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * plantilla, offset 2, read as Long.
             */
            public java.lang.Long getPlantilla() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
            }
            
            public boolean existsPlantilla()
            {
                try
                {
                    return getPlantilla() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * nodo, offset 3, read as Long.
             */
            public java.lang.Long getNodo() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
            }
            
            public boolean existsNodo()
            {
                try
                {
                    return getNodo() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * tipo_informe, offset 4, the first of three consecutive String fields.
             */
            public java.lang.String getTipoInforme() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
            }
            
            public boolean existsTipoInforme()
            {
                try
                {
                    return getTipoInforme() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * clase_informe, offset 5.
             */
            public java.lang.String getClaseInforme() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
            }
            
            public boolean existsClaseInforme()
            {
                try
                {
                    return getClaseInforme() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * modulo, offset 6, the last of the three String fields.
             */
            public java.lang.String getModulo() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
            }
            
            public boolean existsModulo()
            {
                try
                {
                    return getModulo() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * optimist_lock, offset 7. A field with this name is also registered in dataCriteria,
             * detailMail and configuracionDestinatarios, each read by its own getOptimistLock at
             * that block's own offset.
             */
            public java.lang.Long getOptimistLock() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
            }
            
            public boolean existsOptimistLock()
            {
                try
                {
                    return getOptimistLock() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * activo, offset 8, read as Long.
             */
            public java.lang.Long getActivo() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
            }
            
            public boolean existsActivo()
            {
                try
                {
                    return getActivo() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * almacenar, offset 9, the last entry registered with the third argument true.
             */
            public java.lang.Long getAlmacenar() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
            }
            
            public boolean existsAlmacenar()
            {
                try
                {
                    return getAlmacenar() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * clase_dominio, offset 10, the first of the eight entries registered without a third
             * argument; offsets 10 to 17 cover them.
             */
            public java.lang.String getClaseDominio() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
            }
            
            public boolean existsClaseDominio()
            {
                try
                {
                    return getClaseDominio() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * envio_content, offset 11, read as Long.
             */
            public java.lang.Long getEnvioContent() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
            }
            
            public boolean existsEnvioContent()
            {
                try
                {
                    return getEnvioContent() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * info_adicional, offset 12, read as String.
             */
            public java.lang.String getInfoAdicional() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
            }
            
            public boolean existsInfoAdicional()
            {
                try
                {
                    return getInfoAdicional() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * multiplantilla, offset 13.
             */
            public java.lang.Long getMultiplantilla() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
            }
            
            public boolean existsMultiplantilla()
            {
                try
                {
                    return getMultiplantilla() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * criterio_fecha, offset 14.
             */
            public java.lang.Long getCriterioFecha() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
            }
            
            public boolean existsCriterioFecha()
            {
                try
                {
                    return getCriterioFecha() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * versionado, offset 15.
             */
            public java.lang.Long getVersionado() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
            }
            
            public boolean existsVersionado()
            {
                try
                {
                    return getVersionado() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * almacenar_generar, offset 16; distinct from almacenar at offset 9.
             */
            public java.lang.Long getAlmacenarGenerar() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
            }
            
            public boolean existsAlmacenarGenerar()
            {
                try
                {
                    return getAlmacenarGenerar() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * panel, offset 17, the last field; a field appended after it would take offset 18.
             */
            public java.lang.String getPanel() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
            }
            
            public boolean existsPanel()
            {
                try
                {
                    return getPanel() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
        }
        
        /**
         * Wrapper named criteriaList whose only definition is the repeatable dataCriteria
         * structure; it has no scalar fields of its own.
         */
        public static class CriteriaList extends ExchangeStructure3
        {
            private int nInitialComplexDefinition;
            
            /**
             * Registers DataCriteria as the sole complex child, at offset 0.
             */
            protected CriteriaList(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                
                // DataCriteria's public constructor marks it repeatable, which is why it is read
                // by count and index rather than as instance 0.
                ExchangeStructure[] complexDefinitions = { new DataCriteria() };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            
            public CriteriaList()
            {
                // The block is named criteriaList with a lowercase first letter, unlike Global and
                // Detail.
                this("criteriaList", false, false);
            
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            /**
             * Number of dataCriteria instances read from the definition at offset 0.
             */
            public int getDataCriteriaCount() throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
            }
            
            /**
             * n goes unchanged to readInstance; the usable indexes run from 0 to
             * getDataCriteriaCount() minus one, for example 0, 1 and 2 when the count is 3.
             */
            public DataCriteria getDataCriteria(int n) throws InvalidRequest
            {
                return (DataCriteria)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
            }
            
            /**
             * Unlike the single-block exists methods, this tests the instance count: true only for
             * at least one entry, false for zero entries or when the count cannot be read.
             */
            public boolean existsDataCriteria()
            {
                try
                {
                    return getDataCriteriaCount() > 0;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * One entry of the criteria list with twelve scalar fields, read by offsets 0 to 11
             * from its own start index.
             */
            public static class DataCriteria extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;
                
                /**
                 * Besides the name and flags, registers the twelve field definitions; it adds no
                 * child structures.
                 */
                protected DataCriteria(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    
                    // Six entries pass a third argument of true: id_criteria, orden, description,
                    // id_type_criteria, accion and optimist_lock. The second argument carries a
                    // description string, while Detail passes empty strings there.
                    ExchangeVariable[] simpleDefinitions = 
                    {
                        new ExchangeVariable_Long("id_criteria", "Identificador del criterio", true),
                        new ExchangeVariable_Long("orden", "Orden del criterio", true),
                        new ExchangeVariable_String("description", "Descripción del criterio", true),
                        new ExchangeVariable_String("id_type_criteria", "Identificador del tipo de criterio", true),
                        new ExchangeVariable_String("subtype_criteria", "Subtipo de criterio"),
                        new ExchangeVariable_String("value", "Valor por defecto"),
                        new ExchangeVariable_Long("cod_formula_begin", "Identificador de la formula de inicio"),
                        new ExchangeVariable_Long("cod_formula_end", "Identificador de la formula de fin"),
                        new ExchangeVariable_Long("opcional", "Indica si rellenar el parámetro sera opcional"),
                        new ExchangeVariable_Long("opcional_dep", "Indica si rellenar el parámetro sera opcional"),
                        new ExchangeVariable_Long("accion", "indica la operacion ha realizar", true),
                        new ExchangeVariable_Long("optimist_lock", "", true)
                    };
                    // Start index for this entry's fields; every getter below adds its position in
                    // the array above.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                /**
                 * Named dataCriteria with bRepeatable true; it is the only child of criteriaList.
                 */
                public DataCriteria()
                {
                    this("dataCriteria", true, false);
                
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * id_criteria, offset 0, read as Long.
                 */
                public java.lang.Long getIdCriteria() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }
                
                public boolean existsIdCriteria()
                {
                    try
                    {
                        return getIdCriteria() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * orden, offset 1, read as Long.
                 */
                public java.lang.Long getOrden() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
                }
                
                public boolean existsOrden()
                {
                    try
                    {
                        return getOrden() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * description, offset 2, read as String.
                 */
                public java.lang.String getDescription() throws InvalidRequest
                {
                    return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
                }
                
                public boolean existsDescription()
                {
                    try
                    {
                        return getDescription() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * id_type_criteria, offset 3, read as String even though the name starts with id,
                 * unlike id_criteria.
                 */
                public java.lang.String getIdTypeCriteria() throws InvalidRequest
                {
                    return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
                }
                
                public boolean existsIdTypeCriteria()
                {
                    try
                    {
                        return getIdTypeCriteria() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * subtype_criteria, offset 4, the first entry without the third argument.
                 */
                public java.lang.String getSubtypeCriteria() throws InvalidRequest
                {
                    return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
                }
                
                public boolean existsSubtypeCriteria()
                {
                    try
                    {
                        return getSubtypeCriteria() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * value, offset 5, always cast to String whatever the criterion type.
                 */
                public java.lang.String getValue() throws InvalidRequest
                {
                    return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
                }
                
                public boolean existsValue()
                {
                    try
                    {
                        return getValue() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * cod_formula_begin, offset 6, paired with cod_formula_end at offset 7.
                 */
                public java.lang.Long getCodFormulaBegin() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
                }
                
                public boolean existsCodFormulaBegin()
                {
                    try
                    {
                        return getCodFormulaBegin() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * cod_formula_end, offset 7.
                 */
                public java.lang.Long getCodFormulaEnd() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
                }
                
                public boolean existsCodFormulaEnd()
                {
                    try
                    {
                        return getCodFormulaEnd() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * opcional, offset 8, read as Long.
                 */
                public java.lang.Long getOpcional() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
                }
                
                public boolean existsOpcional()
                {
                    try
                    {
                        return getOpcional() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * opcional_dep, offset 9, right after opcional; both read as Long.
                 */
                public java.lang.Long getOpcionalDep() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
                }
                
                public boolean existsOpcionalDep()
                {
                    try
                    {
                        return getOpcionalDep() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * accion, offset 10, registered with the third argument true.
                 */
                public java.lang.Long getAccion() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
                }
                
                public boolean existsAccion()
                {
                    try
                    {
                        return getAccion() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                /**
                 * optimist_lock, offset 11, the last field of each entry.
                 */
                public java.lang.Long getOptimistLock() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
                }
                
                public boolean existsOptimistLock()
                {
                    try
                    {
                        return getOptimistLock() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
            }
        }
        
        /**
         * Single block of nine fields, five of them read as int: those getters pass true as
         * readFieldValue's second argument and return a primitive, so they cannot report absence
         * through null. The other four are three Strings and one Long and follow the boxed
         * pattern.
         */
        public static class DetailMail extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
            
            protected DetailMail(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                
                // Only optimist_lock passes a third argument of true; the eight others use the
                // two-argument constructor. The five ExchangeVariable_Int entries are at offsets
                // 0, 1, 4, 5 and 6.
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_Int("envioCorreo", "Envio de correo"),
                    new ExchangeVariable_Int("modoEnvio", "Modo de envio de correo"),
                    new ExchangeVariable_String("asuntoCorreo", "Asunto del correo"),
                    new ExchangeVariable_String("mensajeCorreo", "Mensaje del correo"),
                    new ExchangeVariable_Int("modificarMedidas", "Indicara si el informa tiene la funcionalidad de modificar medidas"),
                    new ExchangeVariable_Int("almacenarFichero", "Almacenar fichero al enviar"),
                    new ExchangeVariable_Int("modificarConceptos", "Modificar conceptos"),
                    new ExchangeVariable_String("programacion", "Periodicidad de envio"),
                    new ExchangeVariable_Long("optimist_lock", "", true)
                };
                // Start index for the nine fields, offsets 0 to 8.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public DetailMail()
            {
                // Named detailMail, not repeatable, not mandatory.
                this("detailMail", false, false);
            
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            /**
             * Casts to Integer and unboxes to int; the second argument to readFieldValue is true
             * here, where the boxed getters pass false.
             */
            public int getEnvioCorreo() throws InvalidRequest
            {
                return (java.lang.Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);
            }
            
            /**
             * With a primitive result there is no null to test, so presence means only that
             * getEnvioCorreo completed without InvalidRequest.
             */
            public boolean existsEnvioCorreo()
            {
                try
                {
                    // The value is discarded; the call is made only to see whether it throws.
                    getEnvioCorreo();
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * modoEnvio, offset 1, the second int field.
             */
            public int getModoEnvio() throws InvalidRequest
            {
                return (java.lang.Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
            }
            
            /**
             * Same throw-based check as existsEnvioCorreo.
             */
            public boolean existsModoEnvio()
            {
                try
                {
                    getModoEnvio();
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * asuntoCorreo, offset 2; the String fields keep false as second argument and may
             * return null.
             */
            public java.lang.String getAsuntoCorreo() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
            }
            
            public boolean existsAsuntoCorreo()
            {
                try
                {
                    return getAsuntoCorreo() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * mensajeCorreo, offset 3, read as String.
             */
            public java.lang.String getMensajeCorreo() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
            }
            
            public boolean existsMensajeCorreo()
            {
                try
                {
                    return getMensajeCorreo() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * modificarMedidas, offset 4, int read with true as second argument.
             */
            public int getModificarMedidas() throws InvalidRequest
            {
                return (java.lang.Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], true);
            }
            
            /**
             * Throw-based check, as for the other int fields.
             */
            public boolean existsModificarMedidas()
            {
                try
                {
                    getModificarMedidas();
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * almacenarFichero, offset 5, int.
             */
            public int getAlmacenarFichero() throws InvalidRequest
            {
                return (java.lang.Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true);
            }
            
            public boolean existsAlmacenarFichero()
            {
                try
                {
                    getAlmacenarFichero();
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * modificarConceptos, offset 6, the last int field.
             */
            public int getModificarConceptos() throws InvalidRequest
            {
                return (java.lang.Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], true);
            }
            
            public boolean existsModificarConceptos()
            {
                try
                {
                    getModificarConceptos();
                    return true;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * programacion, offset 7, read as String.
             */
            public java.lang.String getProgramacion() throws InvalidRequest
            {
                return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
            }
            
            public boolean existsProgramacion()
            {
                try
                {
                    return getProgramacion() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * optimist_lock, offset 8, the only Long in this block.
             */
            public java.lang.Long getOptimistLock() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
            }
            
            public boolean existsOptimistLock()
            {
                try
                {
                    return getOptimistLock() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
        }
        
        /**
         * The only block here registering both a scalar field and child structures: optimist_lock
         * in the simple list, and three repeatable children in the complex list, each side with
         * its own start index.
         */
        public static class ConfiguracionDestinatarios extends ExchangeStructure3
        {
            /**
             * Field getters index simpleDefinitions with this value, while child getters pass
             * nInitialComplexDefinition to readFinalStructureForRead; swapping them would read the
             * wrong definition.
             */
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;
            
            protected ConfiguracionDestinatarios(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                
                // A single simple definition, so getOptimistLock reads offset 0.
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_Long("optimist_lock", "", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                
                // Order fixes offsets: idCorreoElectronico 0, idGruposCorreos 1, mails 2. Each
                // child's public constructor marks it repeatable.
                ExchangeStructure[] complexDefinitions = 
                {
                    new IdCorreoElectronico(),
                    new IdGruposCorreos(),
                    new Mails()
                };
                // Start index for the three children, independent of the simple index stored
                // above.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            
            public ConfiguracionDestinatarios()
            {
                // Named configuracionDestinatarios, not repeatable, not mandatory.
                this("configuracionDestinatarios", false, false);
            
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            /**
             * Count of idCorreoElectronico entries at offset 0; pair with
             * getIdCorreoElectronico(n) for n from 0 to the count minus one.
             */
            public int getIdCorreoElectronicoCount() throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
            }
            
            /**
             * Returns the whole entry structure at index n; its Long value is read with the
             * entry's own getIdCorreoElectronico().
             */
            public IdCorreoElectronico getIdCorreoElectronico(int n) throws InvalidRequest
            {
                return (IdCorreoElectronico)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
            }
            
            /**
             * Count-based like existsDataCriteria: false for zero entries or when the count cannot
             * be read.
             */
            public boolean existsIdCorreoElectronico()
            {
                try
                {
                    return getIdCorreoElectronicoCount() > 0;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * Count of idGruposCorreos entries at offset 1.
             */
            public int getIdGruposCorreosCount() throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
            }
            
            /**
             * Index n selects one entry of the list at offset 1; the range is 0 to
             * getIdGruposCorreosCount() minus one.
             */
            public IdGruposCorreos getIdGruposCorreos(int n) throws InvalidRequest
            {
                return (IdGruposCorreos)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(n);
            }
            
            /**
             * True only when at least one group entry is present.
             */
            public boolean existsIdGruposCorreos()
            {
                try
                {
                    return getIdGruposCorreosCount() > 0;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * Count of mails entries at offset 2.
             */
            public int getMailsCount() throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition+2).readInstanceCount();
            }
            
            /**
             * Index n selects one entry of the list at offset 2.
             */
            public Mails getMails(int n) throws InvalidRequest
            {
                return (Mails)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(n);
            }
            
            /**
             * True only when at least one mails entry is present.
             */
            public boolean existsMails()
            {
                try
                {
                    return getMailsCount() > 0;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * Reads the block's own scalar field through the simple start index, not the complex
             * one.
             */
            public java.lang.Long getOptimistLock() throws InvalidRequest
            {
                return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }
            
            /**
             * Null or an InvalidRequest both report the field as absent.
             */
            public boolean existsOptimistLock()
            {
                try
                {
                    return getOptimistLock() != null;
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            /**
             * Repeatable entry wrapping one Long. Its getter shares the name
             * getIdCorreoElectronico with the container's indexed getter but takes no argument and
             * returns the field value, not a structure.
             */
            public static class IdCorreoElectronico extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;
                
                protected IdCorreoElectronico(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    
                    // One field, so the getter always reads offset 0.
                    ExchangeVariable[] simpleDefinitions = 
                    {
                        new ExchangeVariable_Long("id_correo_electronico", "Identificador de correo electronico")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                public IdCorreoElectronico()
                {
                    // bRepeatable true: entries are reached as a list through the container's
                    // count and indexed getter.
                    this("idCorreoElectronico", true, false);
                
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Returns the Long of this entry, or null when the read yields none.
                 */
                public java.lang.Long getIdCorreoElectronico() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }
                
                /**
                 * Present when this entry's value is non-null.
                 */
                public boolean existsIdCorreoElectronico()
                {
                    try
                    {
                        return getIdCorreoElectronico() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
            }
            
            /**
             * Same single-Long shape as IdCorreoElectronico; the field is named idGrupoCorreo
             * while the structure is named idGruposCorreos.
             */
            public static class IdGruposCorreos extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;
                
                protected IdGruposCorreos(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    
                    // One field, read at offset 0 by getIdGrupoCorreo.
                    ExchangeVariable[] simpleDefinitions = 
                    {
                        new ExchangeVariable_Long("idGrupoCorreo", "Id Grupo Correo")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                public IdGruposCorreos()
                {
                    // Repeatable, so the container exposes these through getIdGruposCorreosCount
                    // and getIdGruposCorreos(n).
                    this("idGruposCorreos", true, false);
                
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Returns the Long of this entry, or null when absent.
                 */
                public java.lang.Long getIdGrupoCorreo() throws InvalidRequest
                {
                    return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }
                
                public boolean existsIdGrupoCorreo()
                {
                    try
                    {
                        return getIdGrupoCorreo() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
            }
            
            /**
             * Repeatable entry holding one String field named mail; getMails(n) on the container
             * returns one such entry per index.
             */
            public static class Mails extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;
                
                protected Mails(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    
                    // Unlike its two sibling lists, the single field here is a String rather than
                    // a Long.
                    ExchangeVariable[] simpleDefinitions = 
                    {
                        new ExchangeVariable_String("mail", "Correo")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                public Mails()
                {
                    // Named mails and marked repeatable, like its siblings.
                    this("mails", true, false);
                
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                /**
                 * Offset 0, the only field of the entry.
                 */
                public java.lang.String getMail() throws InvalidRequest
                {
                    return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }
                
                /**
                 * Present when this entry's String value is non-null.
                 */
                public boolean existsMail()
                {
                    try
                    {
                        return getMail() != null;
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
            }
        }
    }

}
