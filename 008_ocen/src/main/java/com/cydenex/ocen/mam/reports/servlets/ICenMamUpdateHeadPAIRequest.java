/*
 * Describes the request message for updating a PAI head as nested exchange structures and gives
 * typed read access to it. The root holds one CenMamDataGlobal, which holds CenMamData entries
 * read by count and index. Each entry carries id_report_pai, optimist_lock and consolidate numbers
 * plus one Medidas node listing id_measure values. A reader walks the tree through the getters,
 * from getCenMamDataGlobal to getCenMamData(i), then getMedidas and getIdMeasure(j). Every getter
 * finds its slot by adding a fixed offset to a start index recorded when the constructor appended
 * the definitions, so the array order and the offsets must stay in step.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamUpdateHeadPAIRequest extends Request, IValidable {


    public CenMamDataGlobal getCenMamDataGlobal() throws InvalidRequest;

    public static class __CenMamUpdateHeadPAI__ extends ExchangeStructure {

        

        /**
         * Start index of the complex definitions; the CenMamDataGlobal slot is at offset 0 from
         * it.
         */
        private int nInitialComplexDefinition;


        /**
         * Takes repeatable before mandatory but passes them to super in the opposite order.
         */
        protected __CenMamUpdateHeadPAI__ (
                String strName, 
                boolean booRepeatable,
                boolean booMandatory) {
            super(strName,
                  booMandatory,
                  booRepeatable);
            ExchangeStructure[] definitions =
            {
                  new CenMamDataGlobal() 
            };
            nInitialComplexDefinition = appendComplexDefinitions(definitions);  
        }
        

        public __CenMamUpdateHeadPAI__ () {
            this("CenMamUpdateHeadPAI",
                 false,
                 false);
            // The arranger is installed only by this public constructor, after the definitions
            // exist.
            this.writeArranger(new StructureArrangerNudeImpl(this));            
        }
        
        /**
         * Reads instance 0 of the only complex slot and casts it. The cast matches because that
         * slot was defined with a CenMamDataGlobal.
         */
        public CenMamDataGlobal getCenMamDataGlobal(
                ) throws InvalidRequest {
            return (CenMamDataGlobal)
            readFinalStructureForRead(
                    this.nInitialComplexDefinition+0
                    ).readInstance(
                                    0
                                    );
        }
    }//__CenMamUpdateHeadPAI__



    public static class CenMamDataGlobal extends ExchangeStructure {

        

        private int nInitialComplexDefinition;


        protected CenMamDataGlobal (
                String strName, 
                boolean booRepeatable,
                boolean booMandatory) {
            super(strName,
                  booMandatory,
                  booRepeatable);
            ExchangeStructure[] definitions =
            {
                  new CenMamData() 
            };
            nInitialComplexDefinition = appendComplexDefinitions(definitions);  
        }
        

        public CenMamDataGlobal () {
            this("CenMamDataGlobal",
                 false,
                 false);
            this.writeArranger(new StructureArrangerNudeImpl(this));            
        }
        
        /**
         * Returns how many CenMamData instances the slot holds. Use it as the bound for
         * getCenMamData: a count of 3 allows indexes 0 to 2.
         */
        public int getCenMamDataCount(
                ) throws InvalidRequest {
            return readFinalStructureForRead(
                    this.nInitialComplexDefinition+0
                    ).readInstanceCount();
        }

        /**
         * Reads the CenMamData at index nInstance from the same slot that getCenMamDataCount
         * counts.
         */
        public CenMamData getCenMamData(
                int nInstance
                ) throws InvalidRequest {
            return (CenMamData)
            readFinalStructureForRead(
                    this.nInitialComplexDefinition+0
                    ).readInstance(
                                    nInstance
                                    );
        }

        public static class CenMamData extends ExchangeStructure {

            

            /**
             * This structure records both simple and complex definitions, each kind with its own
             * start index. Offset 0 into simpleDefinitions and offset 0 into complexDefinitions
             * are therefore different slots.
             */
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;


            protected CenMamData (
                    String strName, 
                    boolean booRepeatable,
                    boolean booMandatory) {
                super(strName,
                      booMandatory,
                      booRepeatable);
                // The order fixes the offsets: id_report_pai is +0, optimist_lock +1 and
                // consolidate +2. The three field getters below read those offsets.
                ExchangeVariable[] definitions =
                {
                      new ExchangeVariable_Long(
                        "id_report_pai",
                        "ID_REPORT_PAI",
                        true),
                      new ExchangeVariable_Long(
                        "optimist_lock",
                        "OPTIMIST_LOCK",
                        true),
                      new ExchangeVariable_Long(
                        "consolidate",
                        "1 or 0 to consolidate or desconsolidate",
                        true) 
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(
                        definitions
                        );  
                // The simple fields are appended first, then the Medidas node, which sits at
                // complex offset 0.
                ExchangeStructure[] definitions2 =
                {
                      new Medidas() 
                };
                nInitialComplexDefinition = appendComplexDefinitions(definitions2);  
            }
            

            /**
             * Passes booRepeatable false and booMandatory true, in this class's parameter order.
             */
            public CenMamData () {
                this("CenMamData",
                     false,
                     true);
                this.writeArranger(new StructureArrangerNudeImpl(this));            
            }
            
            /**
             * Reads instance 0 of the Medidas slot, so only one Medidas node per entry is
             * reachable through this getter.
             */
            public Medidas getMedidas(
                    ) throws InvalidRequest {
                return (Medidas)
                readFinalStructureForRead(
                        this.nInitialComplexDefinition+0
                        ).readInstance(
                                        0
                                        );
            }

            /**
             * Casts the result of readFieldValue to Long. All three field getters pass false as
             * the second argument.
             */
            public Long getIdReportPai(
                    ) throws InvalidRequest {
                return (Long)
                readFieldValue(
                        this.simpleDefinitions[
                                               this.nInitialSimpleDefinition+0
                                               ],
                        false);
            }

            public Long getOptimistLock(
                    ) throws InvalidRequest {
                return (Long)
                readFieldValue(
                        this.simpleDefinitions[
                                               this.nInitialSimpleDefinition+1
                                               ],
                        false);
            }

            /**
             * Returns the stored value as is; this getter does no check that it is 1 or 0.
             */
            public Long getConsolidate(
                    ) throws InvalidRequest {
                return (Long)
                readFieldValue(
                        this.simpleDefinitions[
                                               this.nInitialSimpleDefinition+2
                                               ],
                        false);
            }

            public static class Medidas extends ExchangeStructure {

                

                private int nInitialSimpleDefinition;
                

                protected Medidas (
                        String strName, 
                        boolean booRepeatable,
                        boolean booMandatory) {
                    super(strName,
                          booMandatory,
                          booRepeatable);
                    // Unlike the CenMamData fields, id_measure is built with the two-argument
                    // ExchangeVariable_Long constructor, without the trailing true.
                    ExchangeVariable[] definitions =
                    {
                          new ExchangeVariable_Long(
                            "id_measure",
                            "ID_MEASURE"
                        ) 
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(
                            definitions
                            );  
                }
                

                public Medidas () {
                    this("Medidas",
                         false,
                         false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));            
                }
                
                /**
                 * Counts the values held by the single id_measure field itself rather than
                 * instances of a sub-structure. One Medidas node therefore carries a list of ids.
                 */
                public int getIdMeasureCount(
                        ) throws InvalidRequest {
                    return simpleDefinitions[
                                             this.nInitialSimpleDefinition+0
                                             ].getValueCount();
                }

                /**
                 * Reads value nInstance of that field and casts it to Long. Valid indexes run from
                 * 0 to getIdMeasureCount() minus 1.
                 */
                public Long getIdMeasure(
                        int nInstance
                        ) throws InvalidRequest {
                    return (Long)
                    simpleDefinitions[
                                      this.nInitialSimpleDefinition+0
                                      ].getValueObj(
                                              nInstance
                                              );
                }
            }//Medidas


        }//CenMamData


    }//CenMamDataGlobal


}
