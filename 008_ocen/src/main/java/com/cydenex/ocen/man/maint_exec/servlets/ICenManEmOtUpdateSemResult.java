/*
 * Describes the shape of the response for the same operation and gives typed write access to it. A
 * handler fills leaf nodes through setters, adds them to a Global and passes that Global to the
 * root through setGlobal. Each setter, add or remove writes through the base class and then calls
 * updateSimpleStructure or updateComplexStructure with the same definition it touched. The tree
 * mirrors the request's four node lists, but the fields differ: three nodes carry id_ot with
 * optimist_lock, the first of them also flg_estado_autoriz, and NodeFirmaDoc carries id_ot with
 * id_docum.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Session;

/**
 * Only a setter is exposed. Unlike the request side, there are no getters or exists checks.
 */
public interface ICenManEmOtUpdateSemResult extends isf.servlets.Result, isf.servlets.IValidable{
    /**
     * Supplies the whole Global part in one call.
     */
    public void setGlobal(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemResult.Global myGlobal) throws isf.servlets.InvalidResult;

    /**
     * Root of the result tree, with the fixed name CenManEmOtUpdateSem and one child, Global, at
     * offset 0.
     */
    public static class __CenManEmOtUpdateSem__ extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * Static, like the request root's field but a separate one: writeSession here replaces the
         * value for every instance of this class only.
         */
        static isf.servlets.Session SESSION=new isf.servlets.Session(){
            protected isf.servlets.Session initialValue(){
                return new isf.servlets.Session();
            }
        };

        /**
         * Registers Global first, which is what the +0 in setGlobal relies on.
         */
        protected __CenManEmOtUpdateSem__(String strName,boolean bRepeatable,boolean bMandatory){
            super(strName,bRepeatable,bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions={new Global()};
            this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmOtUpdateSem__(){
            this("CenManEmOtUpdateSem",false,false);
            this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session){
            SESSION=session;
        }

        isf.servlets.Session readSession(){
            return SESSION;
        }

        /**
         * writeOnlyInstance stores myGlobal as the one entry at offset 0. updateComplexStructure
         * then receives the definition at that same offset, so the two indexes must stay equal
         * when editing.
         */
        public void setGlobal(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemResult.Global myGlobal) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(myGlobal);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
        }
    }

    /**
     * Middle level of the result: four lists at offsets 0 to 3, in the same order as the request's
     * Global.
     */
    public static class Global extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected Global(String strName,boolean bRepeatable,boolean bMandatory){
            super(strName,bRepeatable,bMandatory);
            // The add and remove methods hard-code these positions, so the array order must not
            // change.
            isf.servlets.ExchangeStructure[] complexDefinitions={new NodeOtActSemaforoAutor(),new NodeAsocDocs(),new NodeFirmaDoc(),new NodeOtEstado()};
            this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
        }

        public Global(){
            this("Global",false,false);
            this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Appends to list 0. Two calls with two nodes give that list two entries, which
         * removeNodeOtActSemaforoAutor then addresses as index 0 and 1.
         */
        public void addNodeOtActSemaforoAutor(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemResult.Global.NodeOtActSemaforoAutor myNodeOtActSemaforoAutor) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).addInstance(myNodeOtActSemaforoAutor);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
        }

        /**
         * Removes by position and then notifies with the same definition that the add method uses.
         */
        public void removeNodeOtActSemaforoAutor(int n) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).removeInstance(n);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
        }

        /**
         * Same add pattern, at offset 1.
         */
        public void addNodeAsocDocs(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemResult.Global.NodeAsocDocs myNodeAsocDocs) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+1).addInstance(myNodeAsocDocs);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+1]);
        }

        public void removeNodeAsocDocs(int n) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+1).removeInstance(n);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+1]);
        }

        /**
         * Same add pattern, at offset 2.
         */
        public void addNodeFirmaDoc(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemResult.Global.NodeFirmaDoc myNodeFirmaDoc) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+2).addInstance(myNodeFirmaDoc);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+2]);
        }

        public void removeNodeFirmaDoc(int n) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+2).removeInstance(n);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+2]);
        }

        /**
         * Same add pattern, at offset 3, the last list.
         */
        public void addNodeOtEstado(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemResult.Global.NodeOtEstado myNodeOtEstado) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+3).addInstance(myNodeOtEstado);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+3]);
        }

        public void removeNodeOtEstado(int n) throws isf.servlets.InvalidResult{
            this.readFinalStructureForWrite(this.nInitialComplexDefinition+3).removeInstance(n);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+3]);
        }

        /**
         * Result entry with three Long fields. No result field is declared with the extra true
         * argument that some request fields carry.
         */
        public static class NodeOtActSemaforoAutor extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeOtActSemaforoAutor(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                // flg_estado_autoriz, at position 2, appears only on this node and has no request
                // counterpart.
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_ot",""),new isf.servlets.ExchangeVariable_Long("optimist_lock",""),new isf.servlets.ExchangeVariable_Long("flg_estado_autoriz","")};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeOtActSemaforoAutor(){
                this("NodeOtActSemaforoAutor",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            /**
             * Writes the value into position 0 and then reports that definition through
             * updateSimpleStructure. Any new setter must pass the same index to both calls.
             */
            public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],myIdOt);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
            }

            public void setOptimistLock(Long myOptimistLock) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],myOptimistLock);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
            }

            /**
             * Position 2, the field that only this result node has.
             */
            public void setFlgEstadoAutoriz(Long myFlgEstadoAutoriz) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+2],myFlgEstadoAutoriz);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+2]);
            }
        }

        /**
         * Carries id_ot and optimist_lock, not the id_ot and id_docum pair that the request's
         * NodeAsocDocs reads.
         */
        public static class NodeAsocDocs extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeAsocDocs(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_ot",""),new isf.servlets.ExchangeVariable_Long("optimist_lock","")};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeAsocDocs(){
                this("NodeAsocDocs",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],myIdOt);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
            }

            public void setOptimistLock(Long myOptimistLock) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],myOptimistLock);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
            }
        }

        /**
         * Carries id_ot and id_docum, without the cod_tipo_firma field the request's NodeFirmaDoc
         * has.
         */
        public static class NodeFirmaDoc extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeFirmaDoc(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_ot",""),new isf.servlets.ExchangeVariable_Long("id_docum","")};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeFirmaDoc(){
                this("NodeFirmaDoc",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],myIdOt);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
            }

            /**
             * Position 1 is id_docum here, whereas in the other result nodes position 1 is
             * optimist_lock.
             */
            public void setIdDocum(Long myIdDocum) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],myIdDocum);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
            }
        }

        /**
         * Only two fields, id_ot and optimist_lock, against the ten fields the request's
         * NodeOtEstado defines.
         */
        public static class NodeOtEstado extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeOtEstado(String strName,boolean bRepeatable,boolean bMandatory){
                super(strName,bRepeatable,bMandatory);
                isf.servlets.ExchangeVariable[] simpleDefinitions={new isf.servlets.ExchangeVariable_Long("id_ot",""),new isf.servlets.ExchangeVariable_Long("optimist_lock","")};
                this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeOtEstado(){
                this("NodeOtEstado",true,false);
                this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],myIdOt);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
            }

            /**
             * Position 1, the last field. A new field goes at position 2.
             */
            public void setOptimistLock(Long myOptimistLock) throws isf.servlets.InvalidResult{
                writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],myOptimistLock);
                updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
            }
        }
    }
}
