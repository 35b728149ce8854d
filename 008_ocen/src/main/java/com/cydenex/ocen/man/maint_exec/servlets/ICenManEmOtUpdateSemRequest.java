/*
 * Describes the shape of an incoming request as a tree of exchange structures and gives typed read
 * access to it. The root __CenManEmOtUpdateSem__ holds one Global, and Global holds four node
 * lists whose entries carry Long and String fields. Each constructor registers its child
 * definitions with the base class and keeps the index that comes back. Each getter reads the child
 * at that index plus a fixed offset, so every offset must match the order of its definition array.
 * The exists methods wrap those getters and turn an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Session;

/**
 * Contract a request handler reads through: the Global accessor pair. __CenManEmOtUpdateSem__
 * below defines methods with matching signatures.
 */
public interface ICenManEmOtUpdateSemRequest extends isf.servlets.Request, isf.servlets.IValidable{
    /**
     * May throw InvalidRequest. existsGlobal folds both that exception and a null result into
     * false.
     */
    public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest.Global getGlobal() throws isf.servlets.InvalidRequest;

    public boolean existsGlobal();

    /**
     * Root of the request tree, with the fixed name CenManEmOtUpdateSem and exactly one complex
     * child, Global.
     */
    public static class __CenManEmOtUpdateSem__ extends isf.servlets.ExchangeStructure3 {
        /**
         * Index returned by appendComplexDefinitions for the first child registered here.
         * getGlobal adds 0 to it.
         */
        private int nInitialComplexDefinition;
        /**
         * Static, so every instance of this class shares one Session value, and writeSession
         * replaces it for all of them.
         */
        static isf.servlets.Session SESSION=new isf.servlets.Session(){
            protected isf.servlets.Session initialValue(){
                return new isf.servlets.Session();
            }
        };

        /**
         * Builds and registers the single Global definition. Its position in the array fixes the
         * +0 offset in getGlobal, so any further child must be appended after it.
         */
        protected __CenManEmOtUpdateSem__(String strName,boolean bRepeatable,boolean bMandatory){
            super(strName,bRepeatable,bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions={new Global()};
            this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
        }

        /**
         * The two false arguments go to bRepeatable and bMandatory. The arranger is installed only
         * here, after the chained constructor has appended the definitions, because this(...) must
         * be the first statement.
         */
        public __CenManEmOtUpdateSem__(){
            this("CenManEmOtUpdateSem",false,false);
            this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Package-private. It swaps the shared static session, so the change is seen by every
         * instance, not just this one.
         */
        void writeSession(Session session){
            SESSION=session;
        }

        isf.servlets.Session readSession(){
            return SESSION;
        }

        /**
         * Reads instance 0 of the child at offset 0, because Global is registered as a single
         * entry, and casts it to Global.
         */
        public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest.Global getGlobal() throws isf.servlets.InvalidRequest{
            return (Global)(Global)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * Returns false both when Global is null and when reading it throws, so callers cannot
         * tell a missing part from an unreadable one.
         */
        public boolean existsGlobal(){
            try{
                return getGlobal()!=null;
            }catch(isf.servlets.InvalidRequest ex){
                return false;
            }
        }
    }

    /**
     * Middle level of the request: one entry holding four node lists at offsets 0 to 3, in the
     * order NodeOtActSemaforoAutor, NodeAsocDocs, NodeFirmaDoc, NodeOtEstado.
     */
    public static class Global extends isf.servlets.ExchangeStructure3 {
        /**
         * Base index for the four lists. Each count and get method adds its list's position in the
         * array below.
         */
        private int nInitialComplexDefinition;

        protected Global(String strName,boolean bRepeatable,boolean bMandatory){
            super(strName,bRepeatable,bMandatory);
            // The getters hard-code these positions. For example, swapping NodeAsocDocs and
            // NodeFirmaDoc here would make getNodeAsocDocs read the list at base+1, which would
            // then hold NodeFirmaDoc entries.
            isf.servlets.ExchangeStructure[] complexDefinitions={new NodeOtActSemaforoAutor(),new NodeAsocDocs(),new NodeFirmaDoc(),new NodeOtEstado()};
            this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
        }

        public Global(){
            this("Global",false,false);
            this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Size of the first list. existsNodeOtActSemaforoAutor treats a count of 0 as absent.
         */
        public int getNodeOtActSemaforoAutorCount() throws isf.servlets.InvalidRequest{
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
        }

        /**
         * n indexes the first list. With a count of 3, the valid calls are n = 0, 1 and 2;
         * behaviour outside that range depends on readInstance.
         */
        public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest.Global.NodeOtActSemaforoAutor getNodeOtActSemaforoAutor(int n) throws isf.servlets.InvalidRequest{
            return (NodeOtActSemaforoAutor)(NodeOtActSemaforoAutor)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
        }

        /**
         * True only for a count above zero. An InvalidRequest from the count also yields false.
         */
        public boolean existsNodeOtActSemaforoAutor(){
            try{
                return getNodeOtActSemaforoAutorCount()>0;
            }catch(isf.servlets.InvalidRequest ex){
                return false;
            }
        }

        /**
         * Same pattern as the first list, at offset 1.
         */
        public int getNodeAsocDocsCount() throws isf.servlets.InvalidRequest{
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstanceCount();
        }

        /**
         * Reads entry n of the list at base+1 and casts it to NodeAsocDocs.
         */
        public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest.Global.NodeAsocDocs getNodeAsocDocs(int n) throws isf.servlets.InvalidRequest{
            return (NodeAsocDocs)(NodeAsocDocs)this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(n);
        }

        public boolean existsNodeAsocDocs(){
            try{
                return getNodeAsocDocsCount()>0;
            }catch(isf.servlets.InvalidRequest ex){
                return false;
            }
        }

        /**
         * Count for the list at offset 2.
         */
        public int getNodeFirmaDocCount() throws isf.servlets.InvalidRequest{
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstanceCount();
        }

        /**
         * Reads entry n of the list at base+2 and casts it to NodeFirmaDoc.
         */
        public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest.Global.NodeFirmaDoc getNodeFirmaDoc(int n) throws isf.servlets.InvalidRequest{
            return (NodeFirmaDoc)(NodeFirmaDoc)this.readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstance(n);
        }

        public boolean existsNodeFirmaDoc(){
            try{
                return getNodeFirmaDocCount()>0;
            }catch(isf.servlets.InvalidRequest ex){
                return false;
            }
        }

        /**
         * Count for the last list, at offset 3.
         */
        public int getNodeOtEstadoCount() throws isf.servlets.InvalidRequest{
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+3).readInstanceCount();
        }

        /**
         * Reads entry n of the list at base+3 and casts it to NodeOtEstado.
         */
        public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest.Global.NodeOtEstado getNodeOtEstado(int n) throws isf.servlets.InvalidRequest{
            return (NodeOtEstado)(NodeOtEstado)this.readFinalStructureForRead(this.nInitialComplexDefinition+3).readInstance(n);
        }

        public boolean existsNodeOtEstado(){
            try{
                return getNodeOtEstadoCount()>0;
            }catch(isf.servlets.InvalidRequest ex){
                return false;
            }
        }

        /**
         * One entry of the first list: two Long fields, id_ot at position 0 and optimist_lock at
         * position 1. Only id_ot is declared with the extra true argument.
         */
        public static class NodeOtActSemaforoAutor extends isf.servlets.ExchangeStructure3 {
            /**
             * Index from appendSimpleDefinitions. Each getter adds its field's position in the
             * array below.
             */
            private int nInitialSimpleDefinition;

            protected NodeOtActSemaforoAutor(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_ot","",true),new isf.servlets.ExchangeVariable_Long("optimist_lock","")};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeOtActSemaforoAutor(){
                // Passes true for bRepeatable and false for bMandatory, matching how Global reads
                // these entries as a counted list.
                this("NodeOtActSemaforoAutor",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            /**
             * Reads position 0 and casts it to Long. existsIdOt reports a null result, or an
             * InvalidRequest, as false.
             */
            public Long getIdOt() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }

            public boolean existsIdOt(){
                try{
                    return getIdOt()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * Position 1, the field declared without the extra true argument.
             */
            public Long getOptimistLock() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }

            public boolean existsOptimistLock(){
                try{
                    return getOptimistLock()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }
        }

        /**
         * Entry of the second list: id_ot and id_docum, both Long and both declared with the extra
         * true argument.
         */
        public static class NodeAsocDocs extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeAsocDocs(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_ot","",true),new isf.servlets.ExchangeVariable_Long("id_docum","",true)};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeAsocDocs(){
                this("NodeAsocDocs",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            public Long getIdOt() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }

            public boolean existsIdOt(){
                try{
                    return getIdOt()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * Reads position 1 of this node's definitions, which is id_docum here.
             */
            public Long getIdDocum() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }

            public boolean existsIdDocum(){
                try{
                    return getIdDocum()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }
        }

        /**
         * Entry of the third list: three Long fields, id_ot, id_docum and cod_tipo_firma at
         * positions 0 to 2, all with the extra true argument.
         */
        public static class NodeFirmaDoc extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeFirmaDoc(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_ot","",true),new isf.servlets.ExchangeVariable_Long("id_docum","",true),new isf.servlets.ExchangeVariable_Long("cod_tipo_firma","",true)};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeFirmaDoc(){
                this("NodeFirmaDoc",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            public Long getIdOt() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }

            public boolean existsIdOt(){
                try{
                    return getIdOt()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            public Long getIdDocum() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }

            public boolean existsIdDocum(){
                try{
                    return getIdDocum()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * Last field, at position 2. A field added to the array must go after it to keep this
             * offset.
             */
            public Long getCodTipoFirma() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
            }

            public boolean existsCodTipoFirma(){
                try{
                    return getCodTipoFirma()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }
        }

        /**
         * Entry of the fourth list: ten fields mixing Long and String. The first five carry the
         * extra true argument and the last five do not.
         */
        public static class NodeOtEstado extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeOtEstado(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                // Each getter's cast must match the type at its position. Position 3 is a String
                // variable, so getCodEstadoProx casts to String. Position 8 is a Long, so
                // getIdDescargo casts to Long.
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_graph","",true),new isf.servlets.ExchangeVariable_Long("id_step_model","",true),new isf.servlets.ExchangeVariable_Long("id_ot","",true),new isf.servlets.ExchangeVariable_String("cod_estado_prox","",true),new isf.servlets.ExchangeVariable_String("cod_motivo_prox","",true),new isf.servlets.ExchangeVariable_String("comentarios",""),new isf.servlets.ExchangeVariable_String("cod_usuario_sap",""),new isf.servlets.ExchangeVariable_String("password_sap",""),new isf.servlets.ExchangeVariable_Long("id_descargo",""),new isf.servlets.ExchangeVariable_String("cod_etiqueta","")};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeOtEstado(){
                this("NodeOtEstado",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            /**
             * Position 0, a Long.
             */
            public Long getIdGraph() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }

            public boolean existsIdGraph(){
                try{
                    return getIdGraph()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            public Long getIdStepModel() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }

            public boolean existsIdStepModel(){
                try{
                    return getIdStepModel()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * In this node, id_ot sits at position 2, not at 0 as in the other three nodes.
             */
            public Long getIdOt() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
            }

            public boolean existsIdOt(){
                try{
                    return getIdOt()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * Position 3, the first String field in this node.
             */
            public String getCodEstadoProx() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
            }

            public boolean existsCodEstadoProx(){
                try{
                    return getCodEstadoProx()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            public String getCodMotivoProx() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
            }

            public boolean existsCodMotivoProx(){
                try{
                    return getCodMotivoProx()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * Position 5, the first field here without the extra true argument.
             */
            public String getComentarios() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
            }

            public boolean existsComentarios(){
                try{
                    return getComentarios()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            public String getCodUsuarioSap() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
            }

            public boolean existsCodUsuarioSap(){
                try{
                    return getCodUsuarioSap()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            public String getPasswordSap() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false);
            }

            public boolean existsPasswordSap(){
                try{
                    return getPasswordSap()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * Position 8, the only Long among the last five fields.
             */
            public Long getIdDescargo() throws isf.servlets.InvalidRequest{
                return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8],false);
            }

            public boolean existsIdDescargo(){
                try{
                    return getIdDescargo()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }

            /**
             * Last field, at position 9. A new field must be appended after it and read at
             * position 10, so the earlier getters keep their offsets.
             */
            public String getCodEtiqueta() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9],false);
            }

            public boolean existsCodEtiqueta(){
                try{
                    return getCodEtiqueta()!=null;
                }catch(isf.servlets.InvalidRequest ex){
                    return false;
                }
            }
        }
    }
}
