/*
 * Declares the request contract for a configuration-element management call, together with the
 * tree of ExchangeStructure classes that describe its fields. A root CenMamConfigElemManagement
 * holds one Global, which holds six sections for modifying, deleting and inserting photo nodes,
 * photos and measures; each section holds one repeated child made only of Long fields. Every
 * structure registers its children in its constructor through appendComplexDefinitions or
 * appendSimpleDefinitions and keeps the start index returned. Each getter reads at that index plus
 * a fixed offset, so getter offsets are tied to array order. Single children are read as instance
 * 0, and repeated children by count and index.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Implementations return the Global section of the request; the nested root structure offers the
 * same getter.
 */
public interface ICenMamConfigElemManagementRequest extends Request, IValidable
{
    public Global getGlobal() throws InvalidRequest;

    /**
     * Root structure named CenMamConfigElemManagement; its only complex child is Global.
     */
    public static class __CenMamConfigElemManagement__ extends ExchangeStructure
    {
        /**
         * Start index returned by appendComplexDefinitions; getGlobal adds offset 0 to it.
         */
        private int nInitialComplexDefinition;

        protected __CenMamConfigElemManagement__(String strName, boolean bRepeatable,
                                                 boolean bMandatory)
        {
            // The flags reach super as (bMandatory, bRepeatable), the reverse of this
            // constructor's own parameter order. Every structure in this file does the same, so
            // callers must pass flags in this constructor's order, not in super's.
            super(strName, bMandatory, bRepeatable);

            // An entry's position in this array fixes the offset its getter uses; Global sits at
            // 0.
            ExchangeStructure arrComplexFixedDefinition[] = {
                    new Global()
            };

            nInitialComplexDefinition = this.appendComplexDefinitions(
                    arrComplexFixedDefinition);
        }

        public __CenMamConfigElemManagement__()
        {
            // The StructureArrangerNudeImpl is attached only after this(...) returns, so the
            // protected constructor alone never sets an arranger.
            this("CenMamConfigElemManagement", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Only instance 0 of Global is reachable; the InvalidRequest declared by
         * readFinalStructureForRead passes straight to the caller.
         */
        public Global getGlobal() throws InvalidRequest
        {
            return (Global) (Global) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    /**
     * Container for the six edit sections; it declares no simple fields, only complex children.
     */
    public static class Global extends ExchangeStructure
    {
        /**
         * Start index of the six section definitions; every getter below adds its fixed offset to
         * it.
         */
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // This order defines the offsets the getters use: ModifyPhotosNode 0, DeletePhotosNode
            // 1, DeleteMeasures 2, ModifyPhotos 3, InsertPhotosNode 4, InsertMeasures 5. Inserting
            // or reordering an entry shifts every later getter onto the wrong definition and
            // breaks its cast.
            ExchangeStructure arrComplexFixedDefinition[] = {
                    new ModifyPhotosNode(), new DeletePhotosNode(),
                    new DeleteMeasures(), new ModifyPhotos(), new InsertPhotosNode(),
                    new InsertMeasures()
            };

            nInitialComplexDefinition = this.appendComplexDefinitions(
                    arrComplexFixedDefinition);
        }

        public Global()
        {
            this("Global", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Each section getter returns instance 0 of its definition, so only the first instance of
         * a section is reachable through this API.
         */
        public ModifyPhotosNode getModifyPhotosNode() throws InvalidRequest
        {
            return (ModifyPhotosNode) (ModifyPhotosNode) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 0).readInstance(0);
        }

        public DeletePhotosNode getDeletePhotosNode() throws InvalidRequest
        {
            return (DeletePhotosNode) (DeletePhotosNode) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 1).readInstance(0);
        }

        public DeleteMeasures getDeleteMeasures() throws InvalidRequest
        {
            return (DeleteMeasures) (DeleteMeasures) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 2).readInstance(0);
        }

        /**
         * Example: if appendComplexDefinitions had returned 0, this would read definition 3, which
         * is the fourth array entry, ModifyPhotos.
         */
        public ModifyPhotos getModifyPhotos() throws InvalidRequest
        {
            return (ModifyPhotos) (ModifyPhotos) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 3).readInstance(0);
        }

        public InsertPhotosNode getInsertPhotosNode() throws InvalidRequest
        {
            return (InsertPhotosNode) (InsertPhotosNode) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 4).readInstance(0);
        }

        public InsertMeasures getInsertMeasures() throws InvalidRequest
        {
            return (InsertMeasures) (InsertMeasures) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 5).readInstance(0);
        }

        /**
         * Section listing photo nodes to modify; its only complex child is a repeated PhotoNode.
         */
        public static class ModifyPhotosNode extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected ModifyPhotosNode(String strName, boolean bRepeatable,
                                       boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure arrComplexFixedDefinition[] = {
                        new PhotoNode()
                };

                nInitialComplexDefinition = this.appendComplexDefinitions(
                        arrComplexFixedDefinition);
            }

            public ModifyPhotosNode()
            {
                this("modify_photos_node", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * The count pairs with getPhotoNode: it tells how many indexes n there are to request
             * from the same definition.
             */
            public int getPhotoNodeCount() throws InvalidRequest
            {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).
                        readInstanceCount();
            }

            public PhotoNode getPhotoNode(int n) throws InvalidRequest
            {
                return (PhotoNode) (PhotoNode) readFinalStructureForRead(this.nInitialComplexDefinition +
                        0).readInstance(n);
            }

            /**
             * PhotoNode used for modification, with five Long fields. The delete and insert
             * sections declare their own PhotoNode classes under the same element name but with
             * other fields, so which class applies depends on the parent section.
             */
            public static class PhotoNode extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected PhotoNode(String strName, boolean bRepeatable,
                                    boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);

                    // Array order is the getter offset order: id_node_photo 0, optimist_lock 1,
                    // id_entidades_docum_node 2, coord_x 3, coord_y 4. Every entry passes true as
                    // its third argument.
                    ExchangeVariable arrSimpleFixedDefinition[] = {
                            new ExchangeVariable_Long("id_node_photo",
                                                      "Identificador de la foto en gestión documental",
                                                      true),
                            new ExchangeVariable_Long("optimist_lock",
                                                      "Optimist lock", true),
                            new ExchangeVariable_Long("id_entidades_docum_node",
                                                      "Identificador documento icono medioambiental",
                                                      true),
                            new ExchangeVariable_Long("coord_x",
                                    "Posición X del nodo en la foto de supervisión",
                                    true),
                            new ExchangeVariable_Long("coord_y",
                                    "Posición Y del nodo en la foto de supervisión",
                                    true)
                    };

                    nInitialSimpleDefinition = this.appendSimpleDefinitions(
                            arrSimpleFixedDefinition);
                }

                public PhotoNode()
                {
                    // By this constructor's names, this("photo_node", false, true) means
                    // bRepeatable false and bMandatory true, so super receives (true, false).
                    this("photo_node", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Each getter indexes simpleDefinitions by the stored start plus its position in
                 * the array above; for example, getCoordY uses start + 4 and casts the value read
                 * to Long.
                 */
                public Long getIdNodePhoto() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 0], false);
                }

                public Long getOptimistLock() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 1], false);
                }

                public Long getIdEntidadesDocumNode() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 2], false);
                }

                public Long getCoordX() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 3], false);
                }

                public Long getCoordY() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 4], false);
                }

            }

        }

        /**
         * Section listing photo nodes to delete; its PhotoNode keeps only id_node_photo and
         * optimist_lock.
         */
        public static class DeletePhotosNode extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected DeletePhotosNode(String strName, boolean bRepeatable,
                                       boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure arrComplexFixedDefinition[] = {
                        new PhotoNode()
                };

                nInitialComplexDefinition = this.appendComplexDefinitions(
                        arrComplexFixedDefinition);
            }

            public DeletePhotosNode()
            {
                this("delete_photos_node", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public int getPhotoNodeCount() throws InvalidRequest
            {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).
                        readInstanceCount();
            }

            public PhotoNode getPhotoNode(int n) throws InvalidRequest
            {
                return (PhotoNode) (PhotoNode) readFinalStructureForRead(this.nInitialComplexDefinition +
                        0).readInstance(n);
            }

            public static class PhotoNode extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected PhotoNode(String strName, boolean bRepeatable,
                                    boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);

                    // Only two fields, at offsets 0 and 1; no coordinates or icon document id are
                    // declared for deletion.
                    ExchangeVariable arrSimpleFixedDefinition[] = {
                            new ExchangeVariable_Long("id_node_photo",
                                                      "Identificador de la foto en gestión documental",
                                                      true),
                            new ExchangeVariable_Long("optimist_lock",
                                                      "Optimist lock", true)
                    };

                    nInitialSimpleDefinition = this.appendSimpleDefinitions(
                            arrSimpleFixedDefinition);
                }

                public PhotoNode()
                {
                    // Same flags as the other photo_node classes, so super receives (true, false)
                    // here too.
                    this("photo_node", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getIdNodePhoto() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 0], false);
                }

                public Long getOptimistLock() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 1], false);
                }

            }

        }

        /**
         * Section listing measures to delete, each given as a repeated measure element.
         */
        public static class DeleteMeasures extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected DeleteMeasures(String strName, boolean bRepeatable,
                                     boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure arrComplexFixedDefinition[] = {
                        new Measure()
                };

                nInitialComplexDefinition = this.appendComplexDefinitions(
                        arrComplexFixedDefinition);
            }

            public DeleteMeasures()
            {
                this("delete_measures", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * The count pairs with getMeasure(n) on the same definition, at offset 0.
             */
            public int getMeasureCount() throws InvalidRequest
            {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).
                        readInstanceCount();
            }

            public Measure getMeasure(int n) throws InvalidRequest
            {
                return (Measure) (Measure) readFinalStructureForRead(this.nInitialComplexDefinition +
                        0).readInstance(n);
            }

            public static class Measure extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected Measure(String strName, boolean bRepeatable,
                                  boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);

                    // Offsets: id_measure_photo 0, optimist_lock 1. The id field here is named
                    // id_measure_photo, while InsertMeasures.Measure names it id_measure.
                    ExchangeVariable arrSimpleFixedDefinition[] = {
                            new ExchangeVariable_Long("id_measure_photo",
                                    "Identificador medida en tabla CENMAM_MEASURES",
                                    true),
                            new ExchangeVariable_Long("optimist_lock",
                                                      "Optimist lock", true)
                    };

                    nInitialSimpleDefinition = this.appendSimpleDefinitions(
                            arrSimpleFixedDefinition);
                }

                public Measure()
                {
                    this("measure", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getIdMeasurePhoto() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 0], false);
                }

                public Long getOptimistLock() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 1], false);
                }

            }

        }

        /**
         * Section listing photos to modify, each photo being a repeated element of four Long
         * fields.
         */
        public static class ModifyPhotos extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected ModifyPhotos(String strName, boolean bRepeatable,
                                   boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure arrComplexFixedDefinition[] = {
                        new Photo()
                };

                nInitialComplexDefinition = this.appendComplexDefinitions(
                        arrComplexFixedDefinition);
            }

            public ModifyPhotos()
            {
                this("modify_photos", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * The count pairs with getPhoto(n) on the same definition, at offset 0.
             */
            public int getPhotoCount() throws InvalidRequest
            {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).
                        readInstanceCount();
            }

            public Photo getPhoto(int n) throws InvalidRequest
            {
                return (Photo) (Photo) readFinalStructureForRead(this.nInitialComplexDefinition +
                        0).readInstance(n);
            }

            public static class Photo extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected Photo(String strName, boolean bRepeatable,
                                boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);

                    // Offsets: id_photo 0, activo 1, optimist_lock 2, default 3. The activo and
                    // default values are read as Long like every other field here.
                    ExchangeVariable arrSimpleFixedDefinition[] = {
                            new ExchangeVariable_Long("id_photo",
                                    "Identificador de la tabla CENMAM_CONFIG_PHOTO",
                                    true),
                            new ExchangeVariable_Long("activo",
                                    "Indica si la foto está o no activa para la supervisión",
                                    true),
                            new ExchangeVariable_Long("optimist_lock",
                                                      "Optimist lock", true),
                            new ExchangeVariable_Long("default",
                                    "Indica si la foto es la foto por defecto o no",
                                    true)
                    };

                    nInitialSimpleDefinition = this.appendSimpleDefinitions(
                            arrSimpleFixedDefinition);
                }

                public Photo()
                {
                    this("photo", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getIdPhoto() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 0], false);
                }

                public Long getActivo() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 1], false);
                }

                public Long getOptimistLock() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 2], false);
                }

                public Long getDefault() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 3], false);
                }

            }

        }

        /**
         * Section listing photo nodes to insert. Unlike the modify and delete PhotoNode, its node
         * has no id_node_photo or optimist_lock.
         */
        public static class InsertPhotosNode extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected InsertPhotosNode(String strName, boolean bRepeatable,
                                       boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure arrComplexFixedDefinition[] = {
                        new PhotoNode()
                };

                nInitialComplexDefinition = this.appendComplexDefinitions(
                        arrComplexFixedDefinition);
            }

            public InsertPhotosNode()
            {
                this("insert_photos_node", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * The count pairs with getPhotoNode(n), both reading definition start + 0.
             */
            public int getPhotoNodeCount() throws InvalidRequest
            {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).
                        readInstanceCount();
            }

            public PhotoNode getPhotoNode(int n) throws InvalidRequest
            {
                return (PhotoNode) (PhotoNode) readFinalStructureForRead(this.nInitialComplexDefinition +
                        0).readInstance(n);
            }

            public static class PhotoNode extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected PhotoNode(String strName, boolean bRepeatable,
                                    boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);

                    // Offsets: id_entidades_docum 0, id_entidades_docum_node 1, coord_x 2, coord_y
                    // 3.
                    ExchangeVariable arrSimpleFixedDefinition[] = {
                            new ExchangeVariable_Long("id_entidades_docum",
                                                      "Identificador de la foto en gestión documental",
                                                      true),
                            new ExchangeVariable_Long("id_entidades_docum_node",
                                                      "Identificador documento icono medioambiental",
                                                      true),
                            new ExchangeVariable_Long("coord_x",
                                    "Posición X del nodo en la foto de supervisión",
                                    true),
                            new ExchangeVariable_Long("coord_y",
                                    "Posición Y del nodo en la foto de supervisión",
                                    true)
                    };

                    nInitialSimpleDefinition = this.appendSimpleDefinitions(
                            arrSimpleFixedDefinition);
                }

                public PhotoNode()
                {
                    this("photo_node", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offsets differ between the PhotoNode classes: getCoordX reads offset 2 here but
                 * offset 3 in the modify PhotoNode, so getters must not be copied between them
                 * unchanged.
                 */
                public Long getIdEntidadesDocum() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 0], false);
                }

                public Long getIdEntidadesDocumNode() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 1], false);
                }

                public Long getCoordX() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 2], false);
                }

                public Long getCoordY() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 3], false);
                }

            }

        }

        /**
         * Section listing measures to insert, each given as a repeated measure element.
         */
        public static class InsertMeasures extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected InsertMeasures(String strName, boolean bRepeatable,
                                     boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure arrComplexFixedDefinition[] = {
                        new Measure()
                };

                nInitialComplexDefinition = this.appendComplexDefinitions(
                        arrComplexFixedDefinition);
            }

            public InsertMeasures()
            {
                this("insert_measures", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * The count pairs with getMeasure(n) on the same definition, at offset 0.
             */
            public int getMeasureCount() throws InvalidRequest
            {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).
                        readInstanceCount();
            }

            public Measure getMeasure(int n) throws InvalidRequest
            {
                return (Measure) (Measure) readFinalStructureForRead(this.nInitialComplexDefinition +
                        0).readInstance(n);
            }

            public static class Measure extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected Measure(String strName, boolean bRepeatable,
                                  boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);

                    // Offsets: id_measure 0, id_entidades_docum 1, id_entidades_docum_node 2.
                    // Unlike the delete measure, this one has no optimist_lock.
                    ExchangeVariable arrSimpleFixedDefinition[] = {
                            new ExchangeVariable_Long("id_measure",
                                    "Identificador medida en tabla CENMAM_MEASURES",
                                    true),
                            new ExchangeVariable_Long("id_entidades_docum",
                                                      "Identificador de la foto en gestión documental",
                                                      true),
                            new ExchangeVariable_Long("id_entidades_docum_node",
                                                      "Identificador documento icono medioambiental",
                                                      true)
                    };

                    nInitialSimpleDefinition = this.appendSimpleDefinitions(
                            arrSimpleFixedDefinition);
                }

                public Measure()
                {
                    // The element name measure is shared with DeleteMeasures.Measure, although the
                    // two field sets differ.
                    this("measure", false, true);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getIdMeasure() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 0], false);
                }

                public Long getIdEntidadesDocum() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 1], false);
                }

                public Long getIdEntidadesDocumNode() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[
                            this.nInitialSimpleDefinition + 2], false);
                }

            }

        }

    }

}
