/*
 * Describes the reply of a call that returns both a work-order part and work-order data. A root
 * structure named CenManEmWOAndPart holds two nested structures: CenMan_em_work_order_part with
 * id_parte and optimist_lock, and CenMan_data_ot with optimist_lock, id_ot, num_ot and mensaje. A
 * caller builds each nested structure through its setters and hands it to the matching root
 * setter, which writes it into root slot 0 or 1. Each nested class keeps its own offset, so the
 * same field name can sit at different positions in the two structures.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWOAndPartResult extends Result, IValidable {

    /**
     * The root class below has methods with these two signatures but does not declare that it
     * implements this interface.
     */
    public void setCenManEmWorkOrderPart(CenManEmWorkOrderPart CenMan_em_work_order_part) throws InvalidResult;

    
    public void setCenManDataOt(CenManDataOt CenMan_data_ot) throws InvalidResult;
    
    public static class CenManEmWorkOrderPart extends ExchangeStructure {

        /**
         * Offset of this structure's entries in the inherited simpleDefinitions array; id_parte is
         * at offset + 0 and optimist_lock at offset + 1.
         */
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrderPart(String strName,
                                        boolean bRepeatable,
                                        boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            // Here optimist_lock is position 1, while in CenManDataOt it is position 0, so the two
            // setOptimistLock methods use different indexes.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_parte",
                                                                              "ID_PARTE"),
                    new ExchangeVariable_Long("optimist_lock",
                                              "OPTIMIST_LOCK")

            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        public CenManEmWorkOrderPart() {

            this("CenMan_em_work_order_part",
                 false,
                 false);

            // Installed after the delegated constructor has appended both definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdParte(Long id_parte) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               id_parte);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                               optimist_lock);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

    public static class CenManDataOt extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected CenManDataOt(String strName,
                               boolean bRepeatable,
                               boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            // Four entries at positions 0 to 3. For example, setNumOt writes
            // simpleDefinitions[offset + 2], the third entry, num_ot.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("optimist_lock",
                                                                              "Optimist lock de la ot"),
                    new ExchangeVariable_Long("id_ot",
                                              "Id de la ot"),
                    new ExchangeVariable_Long("num_ot",
                                              "Numero de la ot"),
                    new ExchangeVariable_String("mensaje",
                                                "Mensaje al usuario para indicar si el equipo de la OT tiene documentos soldadura")

            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        public CenManDataOt() {

            this("CenMan_data_ot",
                 false,
                 false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               optimist_lock);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setIdOt(Long id_ot) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                               id_ot);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setNumOt(Long num_ot) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                               num_ot);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        /**
         * mensaje is the only String entry in this structure, at position 3; the other three are
         * Long.
         */
        public void setMensaje(String mensaje) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
                               mensaje);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

    }

    public static class __CenManEmWOAndPart__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenManEmWOAndPart__(String strName,
                                        boolean bRepeatable,
                                        boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            // This array fixes the slot order: the work-order part is slot 0 and the OT data is
            // slot 1, matching the + 0 and + 1 used by the two setters.
            ExchangeStructure[] complexDefinitions = {new CenManEmWorkOrderPart(),
                                                      new CenManDataOt()
                                                     };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        public __CenManEmWOAndPart__() {

            this("CenManEmWOAndPart",
                 false,
                 false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenManEmWorkOrderPart(CenManEmWorkOrderPart CenMan_em_work_order_part) throws InvalidResult {

            // Writes the given part as the only instance of slot 0, then calls
            // updateComplexStructure on that slot's definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMan_em_work_order_part);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setCenManDataOt(CenManDataOt CenMan_data_ot) throws InvalidResult {

            // Same two steps as setCenManEmWorkOrderPart, applied to slot 1.
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(CenMan_data_ot);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

    }

}
