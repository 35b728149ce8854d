package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

// Estructura "modifyTrainsCentral".
// + Campo de tipo Long "validar".
// + Estructura "listTrains".
// |	+ Estructura "train".
// |	+ |	+ Campo de tipo Long "n_carga_trenes".
// |	+ |	+ Campo de tipo Long "optimist_lock".
// |	+ |	+ Campo de tipo Double "bascula_central".
// |	+ |	+ Campo de tipo String "fecha".
// |	+ |	+ Campo de tipo String "hora_inicio".
// |	+ |	+ Campo de tipo String "hora_fin".
// |	+ |	+ Campo de tipo String "expediente_renfe".


public interface IModifyTrainsCentralRequest extends Request, IValidable {

    public ListTrains getListTrains() throws InvalidRequest;

    public Long getValidar() throws InvalidRequest;

    /**
     * Root of modifyTrainsCentral: validar is simple offset 0 and ListTrains is complex offset 0.
     */
    public class __ModifyTrainsCentral__ extends ExchangeStructure {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * super receives name, mandatory, repeatable, which is the reverse of this signature's
         * order.
         */
        protected __ModifyTrainsCentral__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("validar", "validar vagón")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListTrains()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __ModifyTrainsCentral__() {
            this("modifyTrainsCentral", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Only the first listTrains occurrence is read.
         */
        public ListTrains getListTrains() throws InvalidRequest {
            return (ListTrains)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public Long getValidar() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

    }


    /**
     * This ListTrains and its Train are separate from the classes with the same names in
     * IModifyTrainsRequest. This Train carries seven fields, including bascula_central and the
     * load times, so the two cannot be swapped for each other.
     */
    public class ListTrains extends ExchangeStructure {
    // Estructura "listTrains".
    // 	+ Estructura "train".
    // 	|	+ Campo de tipo Long "n_carga_trenes".
    // 	|	+ Campo de tipo Long "optimist_lock".
    // 	|	+ Campo de tipo Double "bascula_central".
    // 	|	+ Campo de tipo String "fecha".
    // 	|	+ Campo de tipo String "hora_inicio".
    // 	|	+ Campo de tipo String "hora_fin".
    // 	|	+ Campo de tipo String "expediente_renfe".

        private int nInitialComplexDefinition;

        protected ListTrains(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new Train()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListTrains() {
            this("listTrains", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

	    /**
	     * Number of train occurrences; pass 0 up to this count minus one to getTrain.
	     */
	    public int getTrainCount() throws InvalidRequest {
			return (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
	    }
	
	    public Train getTrain(int nInstance) throws InvalidRequest {
	        return (Train)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
	    }

        public static class Train extends ExchangeStructure {
        //  Estructura "train".
        //  + Campo de tipo Long "n_carga_trenes".
        //  + Campo de tipo Long "optimist_lock".
        //  + Campo de tipo Double "bascula_central".
        //  + Campo de tipo String "fecha".
        //  + Campo de tipo String "hora_inicio".
        //  + Campo de tipo String "hora_fin".
        //  + Campo de tipo String "expediente_renfe".

            private int nInitialSimpleDefinition;

            /**
             * Getter offsets 0 to 6 follow this array order. fecha, hora_inicio and hora_fin are
             * plain strings, so no date parsing or format check happens in this structure.
             */
            protected Train(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("n_carga_trenes", "Id CENCMB_CARGA_TRENES"),
                    new ExchangeVariable_Long("optimist_lock", ""),
                    new ExchangeVariable_Double("bascula_central", "bascula pesada central"),
                    new ExchangeVariable_String("fecha", "Fecha hora llegada tren a la central"),
                    new ExchangeVariable_String("hora_inicio", "Fecha hora incio carga tren a la central"),
                    new ExchangeVariable_String("hora_fin", "Fecha hora fin carga tren a la central"),
                    new ExchangeVariable_String("expediente_renfe", "Número de Expediente Renfe asignado en la central")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Worked example: this("train", false, true) reaches super as ("train", true, false),
             * the same pattern as Parameter in the sample-analysis request.
             */
            public Train() {
                this("train", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNCargaTrenes() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Double getBasculaCentral() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public String getFecha() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public String getHoraInicio() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public String getHoraFin() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public String getExpedienteRenfe() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
        }
    }
}
