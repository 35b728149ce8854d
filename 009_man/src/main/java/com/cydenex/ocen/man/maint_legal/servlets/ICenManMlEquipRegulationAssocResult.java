/*
 * Defines the nested exchange structure tree that carries the result of associating equipment with
 * a regulation. A root structure holds one Regulation. The Regulation holds two scalar fields and
 * four container structures, and each container holds a repeatable row type. Every class registers
 * its field and child definitions in its protected constructor and keeps the base index that the
 * append call returns. Each setter then addresses its slot as that base plus the element's
 * position in the registration array. Single children are stored with writeOnlyInstance, rows are
 * appended with addInstance or dropped by index with removeInstance, and every write is followed
 * by an update call on the same definition.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result type that callers fill through setRegulation, combining the Result and IValidable
 * contracts; a rejected write surfaces as InvalidResult.
 */
public interface ICenManMlEquipRegulationAssocResult
extends
    Result,
    IValidable
{   
    public void setRegulation(Regulation xRegulation)
    throws InvalidResult;
    
    
    /**
     * Root structure of the result, holding exactly one Regulation child. Its setRegulation has
     * the same signature as the interface method and uses the same read, write and update sequence
     * as the other single-child setters.
     */
    static class __CenManMlEquipRegulationAssoc__
    extends
        ExchangeStructure3
    {
        /**
         * Base offset into complexDefinitions where this class's single child slot starts;
         * setRegulation adds 0 to it.
         */
        private int nInitialComplexDefinition;
        
        /**
         * Static, so one Session object is shared by every instance of this class rather than kept
         * per instance. The anonymous subclass overrides initialValue so that it yields a fresh
         * Session.
         */
        static Session SESSION = new Session() {
            // Each call builds a new Session; this never returns the shared SESSION field.
            protected Session initialValue() {
                return new Session();
            }
        };
        
        
        /**
         * Registers the child definitions before any setter can run. The subclass constructors
         * below follow the same pattern.
         */
        protected __CenManMlEquipRegulationAssoc__(String userdefinedName, boolean isRepeatable, boolean isMandatory){                                
            super(userdefinedName, isRepeatable, isMandatory);            
            // The order of this array fixes the offsets used by the setters; Regulation sits at
            // position 0.
            ExchangeStructure[] structures = new ExchangeStructure[] {
                new Regulation()
                ,
            };        
            // appendComplexDefinitions returns the index where these structures begin, which may
            // be non-zero if the parent already registered some. The setters must add their
            // position to it rather than use a fixed index.
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }
        
        /**
         * Public entry point that names the root and marks it neither repeatable nor mandatory.
         */
        public __CenManMlEquipRegulationAssoc__() {
            this("CenMan_ml_equip_regulation_assoc", false, false);
            // The arranger is installed only after the chained constructor has appended all
            // definitions, so it is built around a fully defined structure.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Assigns the static field, so the new session becomes visible through readSession on
         * every instance of this class, not only the caller's.
         */
        void writeSession(Session session) {
            SESSION = session;
        }
            
        /**
         * Returns the shared static session, which is whatever writeSession last stored or the one
         * created when the class was initialised.
         */
        Session readSession() {
            return SESSION;
        } 
        
        /**
         * Finds the holder for slot base+0 and stores value there as its one instance, then
         * refreshes that same slot. Unlike the add and remove pairs below, this is meant for a
         * non-repeatable child.
         */
        public void setRegulation(Regulation value)
        throws InvalidResult
        {
            ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);
            parent.writeOnlyInstance(value);
            // The index must match the one passed to readFinalStructureForWrite above; if the two
            // offsets drift apart, a different definition is updated than the one written.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }              
    }
    
    /**
     * Regulation payload: an id and a user message as scalars, plus four containers for equipment,
     * actions, characteristics and documents.
     */
    static class Regulation
    extends
        ExchangeStructure3
    {
        /**
         * Simple and complex definitions live in separate arrays, so each needs its own base
         * index.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        
        protected Regulation(String userdefinedName, boolean isRepeatable, boolean isMandatory)
        {
            super(userdefinedName, isRepeatable, isMandatory);
            // Scalar order defines the offsets: id_reglamento is +0 and mensaje is +1. Inserting a
            // variable here shifts every later setter's offset.
            ExchangeVariable[] variables = new ExchangeVariable[] {
                new ExchangeVariable_Long("id_reglamento", "id_reglamento", true)
                ,
                new ExchangeVariable_String("mensaje", "Mensaje a mostrar al usuario")
                ,
            };

            // Records where this class's scalars begin in simpleDefinitions. Example: if the
            // returned base is 3, setMensaje writes simpleDefinitions[4].
            nInitialSimpleDefinition = appendSimpleDefinitions(variables);
            // Child order defines the offsets used below: equipments +0, actuaciones +1, caract
            // +2, documentos +3.
            ExchangeStructure[] structures = new ExchangeStructure[] {
                new Equipments()
                ,
                new Actuaciones()
                ,
                new Caract()
                ,
                new Documentos()
                ,
            };        
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        /**
         * Named "regulation", with both flags false. The arranger is installed after every
         * definition is registered.
         */
        public Regulation() {
            this("regulation", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Each of the four container setters uses its own offset. Here equipments is at +0 and is
         * stored as the single instance of that slot.
         */
        public void setEquipments(Equipments value)
        throws InvalidResult
        {
            ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);
            parent.writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        /**
         * Actuaciones occupies child offset +1, matching its second position in the registration
         * array.
         */
        public void setActuaciones(Actuaciones value)
        throws InvalidResult
        {
            ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+1);
            parent.writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
        }

        /**
         * Caract occupies child offset +2.
         */
        public void setCaract(Caract value)
        throws InvalidResult
        {
            ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+2);
            parent.writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
        }

        /**
         * Documentos occupies child offset +3, the last complex slot of this class.
         */
        public void setDocumentos(Documentos value)
        throws InvalidResult
        {
            ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+3);
            parent.writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]);
        }

        /**
         * Writes the value into the definition at scalar offset +0 and then refreshes that
         * definition so the structure reflects the new value.
         */
        public void setIdReglamento(java.lang.Long value)
        throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }

        /**
         * The message occupies scalar offset +1, the last scalar registered by Regulation.
         */
        public void setMensaje(java.lang.String value)
        throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
        }


        /**
         * Non-repeatable container whose only child definition is the repeatable Equipment row.
         * The rows are managed through add and remove rather than a setter.
         */
        static public class Equipments
        extends
            ExchangeStructure3
        {
            /**
             * Base offset of the Equipment row definition inside this container's
             * complexDefinitions.
             */
            private int nInitialComplexDefinition;

            protected Equipments(String userdefinedName, boolean isRepeatable, boolean isMandatory)
            {
                super(userdefinedName, isRepeatable, isMandatory);
                ExchangeStructure[] structures = new ExchangeStructure[] {
                    new Equipment()
                    ,
                };        
                nInitialComplexDefinition = appendComplexDefinitions(structures);
            }

            /**
             * Named "equipments"; the container itself is neither repeatable nor mandatory.
             */
            public Equipments() {
                this("equipments", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Appends one row to slot +0 on each call, so calling it three times yields three
             * Equipment instances in call order.
             */
            public void addEquipment(Equipment value)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);
                parent.addInstance(value);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }

            /**
             * The index refers to a position among the rows already added through addEquipment.
             * The slot is refreshed after the removal, as it is after an add.
             */
            public void removeEquipment(int index)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);           
                parent.removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }


            /**
             * One equipment row. It is the repeatable element, since its public constructor passes
             * isRepeatable true.
             */
            static public class Equipment
            extends
                ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected Equipment(String userdefinedName, boolean isRepeatable, boolean isMandatory)
                {
                    super(userdefinedName, isRepeatable, isMandatory);
                    // Five scalars in fixed order: the row id +0, inventory sequence +1,
                    // equipment-type id +2, optimist_lock +3 and subtype description +4.
                    ExchangeVariable[] variables = new ExchangeVariable[] {
                        new ExchangeVariable_Long("id_ml_reg_equipos", "id_ml_reg_equipos", true)
                        ,
                        new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true)
                        ,
                        new ExchangeVariable_Long("id_regl_tipo_equipo", "id_regl_tipo_equipo", true)
                        ,
                        new ExchangeVariable_Long("optimist_lock", "id_secuencial_inventario", true)
                        ,
                        new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo")
                        ,
                    };

                    // Only simple definitions are registered here, so this row has no child
                    // structures and no complex base index.
                    nInitialSimpleDefinition = appendSimpleDefinitions(variables);

                }

                public Equipment() {
                    // Passing true for isRepeatable is what lets Equipments hold several of these
                    // rows.
                    this("equipment", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Offset +0 is the first Long registered above; each setter's offset must track
                 * the array order exactly.
                 */
                public void setIdMlRegEquipos(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
                }

                public void setIdSecuencialInventario(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
                }

                /**
                 * The equipment-type id sits at offset +2, the third variable in the array.
                 */
                public void setIdReglTipoEquipo(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
                }

                /**
                 * The lock value occupies offset +3, after the three id fields.
                 */
                public void setOptimistLock(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
                }

                /**
                 * The String description is at offset +4, the last simple slot of Equipment.
                 */
                public void setDesSubtipoEquipo(java.lang.String value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
                }
            }
        }

        /**
         * Non-repeatable container for the repeatable ActuacionesSec rows. Its add and remove
         * logic mirrors Equipments.
         */
        static public class Actuaciones
        extends
            ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            protected Actuaciones(String userdefinedName, boolean isRepeatable, boolean isMandatory)
            {
                super(userdefinedName, isRepeatable, isMandatory);
                ExchangeStructure[] structures = new ExchangeStructure[] {
                    new ActuacionesSec()
                    ,
                };        
                nInitialComplexDefinition = appendComplexDefinitions(structures);
            }

            /**
             * Named "actuaciones"; the container itself is not repeatable.
             */
            public Actuaciones() {
                this("actuaciones", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Each call appends another ActuacionesSec instance to child slot +0 and then
             * refreshes that slot.
             */
            public void addActuacionesSec(ActuacionesSec value)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);
                parent.addInstance(value);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }

            /**
             * Removes the row at the given position among rows added through addActuacionesSec,
             * then refreshes slot +0.
             */
            public void removeActuacionesSec(int index)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);           
                parent.removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }


            /**
             * Repeatable action row with eight scalars, including a reference date and the same
             * inventory and subtype fields that the other row types carry.
             */
            static public class ActuacionesSec
            extends
                ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected ActuacionesSec(String userdefinedName, boolean isRepeatable, boolean isMandatory)
                {
                    super(userdefinedName, isRepeatable, isMandatory);
                    // Offsets follow this order: the action id +0, equipment-association id +1,
                    // action-type id +2, reference date +3, type code +4, optimist_lock +5,
                    // inventory sequence +6 and subtype description +7.
                    ExchangeVariable[] variables = new ExchangeVariable[] {
                        new ExchangeVariable_Long("id_ml_val_equip_act", "ID_ML_VAL_EQUIP", true)
                        ,
                        new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos", true)
                        ,
                        new ExchangeVariable_Long("id_ml_tipo_actuacion", "ID_ML_TIPO_ACTUACION", true)
                        ,
                        new ExchangeVariable_DateTime("fec_referencia", "FEC_REFERENCIA", true)
                        ,
                        new ExchangeVariable_String("cod_tipo_actuacion", "Codigo tipo de calculo")
                        ,
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK", true)
						,
                        new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true)
                        ,
                        new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo")
                        ,
                    };

                    // Records where the eight scalars begin; every setter below adds its fixed
                    // position to this base.
                    nInitialSimpleDefinition = appendSimpleDefinitions(variables);

                }

                public ActuacionesSec() {
                    // Named "actuaciones_sec" and marked repeatable, so Actuaciones can hold any
                    // number of them.
                    this("actuaciones_sec", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public void setIdMlValEquipAct(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
                }

                /**
                 * The association id at +1 carries the same variable name, id_ml_reg_equipos, as
                 * in the Equipment, CaractSec and Docum rows.
                 */
                public void setIdMlRegEquipos(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
                }

                public void setIdMlTipoActuacion(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
                }

                /**
                 * Takes a java.util.Date for the DateTime variable at offset +3.
                 */
                public void setFecReferencia(java.util.Date value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
                }

                /**
                 * The String type code is at offset +4, between the date and the lock.
                 */
                public void setCodTipoActuacion(java.lang.String value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
                }

				/**
				 * The lock is at +5 here, while in Equipment it is at +3. Offsets are per class
				 * and are not shared across row types.
				 */
				public void setOptimistLock(java.lang.Long value)
				throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
				}

                /**
                 * The inventory sequence is at +6, whereas the other row types place it at a
                 * different offset.
                 */
                public void setIdSecuencialInventario(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
                }

                /**
                 * The subtype description occupies the last slot, +7.
                 */
                public void setDesSubtipoEquipo(java.lang.String value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
                }
            }
        }

        /**
         * Non-repeatable container for the repeatable CaractSec rows, following the same add and
         * remove pattern as the other containers.
         */
        static public class Caract
        extends
            ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            protected Caract(String userdefinedName, boolean isRepeatable, boolean isMandatory)
            {
                super(userdefinedName, isRepeatable, isMandatory);
                ExchangeStructure[] structures = new ExchangeStructure[] {
                    new CaractSec()
                    ,
                };        
                nInitialComplexDefinition = appendComplexDefinitions(structures);
            }

            /**
             * Named "caract", with both flags false.
             */
            public Caract() {
                this("caract", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Each call appends one characteristic row to child slot +0, in call order.
             */
            public void addCaractSec(CaractSec value)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);
                parent.addInstance(value);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }

            /**
             * Drops the row at the given position and refreshes slot +0 afterwards.
             */
            public void removeCaractSec(int index)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);           
                parent.removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }


            /**
             * Repeatable characteristic-value row with nine scalars, the widest row type in this
             * tree.
             */
            static public class CaractSec
            extends
                ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected CaractSec(String userdefinedName, boolean isRepeatable, boolean isMandatory)
                {
                    super(userdefinedName, isRepeatable, isMandatory);
                    // Offsets: value-row id +0, association id +1, id_ml_caract_val +2,
                    // id_ml_ficha_caract +3, numeric value +4, date value +5, optimist_lock +6,
                    // inventory sequence +7 and subtype description +8. Unlike the other Longs
                    // here, id_ml_caract_val is built without the boolean argument.
                    ExchangeVariable[] variables = new ExchangeVariable[] {
                        new ExchangeVariable_Long("id_ml_val_equip", "ID_ML_VAL_EQUIP", true)
                        ,
                        new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos", true)
                        ,
                        new ExchangeVariable_Long("id_ml_caract_val", "ID_ML_CARACT_VAL")
                        ,
                        new ExchangeVariable_Long("id_ml_ficha_caract", "ID_ML_FICHA_CARACT", true)
                        ,
                        new ExchangeVariable_Double("valor_numerico", "VALOR_NO_TAB")
                        ,
                        new ExchangeVariable_DateTime("valor_fecha", "VALOR_NO_TAB")
                        ,
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK", true)
						,
                        new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true)
                        ,
                        new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo")
                        ,
                    };

                    // Records where the nine scalars begin in simpleDefinitions.
                    nInitialSimpleDefinition = appendSimpleDefinitions(variables);

                }

                public CaractSec() {
                    // Named "caract_sec" and repeatable.
                    this("caract_sec", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public void setIdMlValEquip(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
                }

                public void setIdMlRegEquipos(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
                }

                /**
                 * id_ml_caract_val at +2 is the one Long in this row registered with the
                 * two-argument constructor.
                 */
                public void setIdMlCaractVal(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
                }

                public void setIdMlFichaCaract(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
                }

                /**
                 * Takes a Double for the numeric variable at offset +4.
                 */
                public void setValorNumerico(java.lang.Double value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
                }

                /**
                 * Takes a java.util.Date for the DateTime variable at offset +5.
                 */
                public void setValorFecha(java.util.Date value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
                }

				/**
				 * The lock sits at +6 in this row type.
				 */
				public void setOptimistLock(java.lang.Long value)
				throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], value);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
				}

                public void setIdSecuencialInventario(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
                }

                /**
                 * The subtype description is at +8, the last of the nine slots.
                 */
                public void setDesSubtipoEquipo(java.lang.String value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
                }
            }
        }

        /**
         * Non-repeatable container for the repeatable Docum rows.
         */
        static public class Documentos
        extends
            ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            protected Documentos(String userdefinedName, boolean isRepeatable, boolean isMandatory)
            {
                super(userdefinedName, isRepeatable, isMandatory);
                ExchangeStructure[] structures = new ExchangeStructure[] {
                    new Docum()
                    ,
                };        
                nInitialComplexDefinition = appendComplexDefinitions(structures);
            }

            /**
             * Named "documentos"; the container itself is neither repeatable nor mandatory.
             */
            public Documentos() {
                this("documentos", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Appends one document row to child slot +0 per call.
             */
            public void addDocum(Docum value)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);
                parent.addInstance(value);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }

            /**
             * Removes the document row at the given position, then refreshes slot +0.
             */
            public void removeDocum(int index)
            throws InvalidResult
            {
                ExchangeStructure3 parent= readFinalStructureForWrite(nInitialComplexDefinition+0);           
                parent.removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
            }


            /**
             * Repeatable row linking an external document to an equipment association, with five
             * scalars.
             */
            static public class Docum
            extends
                ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected Docum(String userdefinedName, boolean isRepeatable, boolean isMandatory)
                {
                    super(userdefinedName, isRepeatable, isMandatory);
                    // Offsets: doc-link id +0, association id +1, id_docum +2, inventory sequence
                    // +3 and subtype description +4. The first three Longs are built without the
                    // boolean argument that the inventory Long receives.
                    ExchangeVariable[] variables = new ExchangeVariable[] {
                        new ExchangeVariable_Long("id_ml_equip_doc_ext", "ID_ML_EQUIP_DOC_EXT")
                        ,
                        new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos")
                        ,
                        new ExchangeVariable_Long("id_docum", "id del documento externo")
                        ,
                        new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true)
                        ,
                        new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo")
                        ,
                    };

                    // Records where the five scalars begin in simpleDefinitions; there are no
                    // child structures in this row.
                    nInitialSimpleDefinition = appendSimpleDefinitions(variables);

                }

                public Docum() {
                    // Named "docum" and repeatable, so Documentos can hold several document rows.
                    this("docum", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public void setIdMlEquipDocExt(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
                }

                public void setIdMlRegEquipos(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
                }

                /**
                 * The external document id is at offset +2.
                 */
                public void setIdDocum(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
                }

                public void setIdSecuencialInventario(java.lang.Long value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
                }

                /**
                 * The description occupies offset +4, the final slot of Docum.
                 */
                public void setDesSubtipoEquipo(java.lang.String value)
                throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], value);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
                }
            }
        }
    }
}
