/*
 * Declares the result message for a report call as a tree of exchange structures. A root structure
 * named CenMamReportPrincipado holds one nested "global" structure, and that structure carries a
 * numeric "result" field and a text "message" field. Callers fill a Global through its setters and
 * then hand it to the root's setGlobal. Each setter writes a value into its slot and then calls
 * the matching update method on that same slot.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportPrincipadoResult extends Result, IValidable {


    public void setGlobal(Global param) throws InvalidResult;

    public static class __CenMamReportPrincipado__ extends ExchangeStructure {

        

        /**
         * Start index returned by appendComplexDefinitions for this structure's complex
         * definitions. The Global definition sits at offset 0 from it, and setGlobal uses that
         * same offset.
         */
        private int nInitialComplexDefinition;


        /**
         * The parameter order differs from the super call: callers pass repeatable before
         * mandatory, and the constructor forwards them to super as mandatory, then repeatable.
         */
        protected __CenMamReportPrincipado__ (
                String strName, 
                boolean booRepeatable,
                boolean booMandatory) {
            super(strName,
                  booMandatory,
                  booRepeatable);
            // Registering the single Global here fixes its position. Putting another definition
            // ahead of it in this array would shift the offset that setGlobal hard-codes.
            ExchangeStructure[] definitions =
            {
                  new Global() 
            };
            nInitialComplexDefinition = appendComplexDefinitions(definitions);  
        }
        

        public __CenMamReportPrincipado__ () {
            this("CenMamReportPrincipado",
                 false,
                 false);
            // The public constructor names the node CenMamReportPrincipado and passes false for
            // both flags. It then installs an arranger bound to this instance; the protected
            // constructor alone sets no arranger.
            this.writeArranger(new StructureArrangerNudeImpl(this));            
        }
        
        /**
         * Writes param as the only instance of the Global slot, then calls updateComplexStructure
         * on the definition at the same offset. Both steps must use offset 0 so they address one
         * slot.
         */
        public void setGlobal(
                Global param
                ) throws InvalidResult {
            readFinalStructureForWrite(
                    this.nInitialComplexDefinition+0
                    ).writeOnlyInstance(
                    param
                                        );        
            updateComplexStructure(
                    this.complexDefinitions[
                                            this.nInitialComplexDefinition+0
                                            ]
                    );
        }
    }//__CenMamReportPrincipado__



    public static class Global extends ExchangeStructure {

        

        private int nInitialSimpleDefinition;
        

        protected Global (
                String strName, 
                boolean booRepeatable,
                boolean booMandatory) {
            super(strName,
                  booMandatory,
                  booRepeatable);
            // The order of this array sets the offsets: result is at +0 and message is at +1.
            // setResult and setMessage hard-code those offsets.
            ExchangeVariable[] definitions =
            {
                  new ExchangeVariable_Long(
                    "result",
                    "Indica si ha sido correcto con un 0 en otro caso manda un 1",
                    true),
                  new ExchangeVariable_String(
                    "message",
                    "Mensaje en caso de error"
                ) 
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(
                    definitions
                    );  
        }
        

        public Global () {
            this("global",
                 false,
                 false);
            this.writeArranger(new StructureArrangerNudeImpl(this));            
        }
        
        /**
         * Boxes the primitive into a Long before writing, because writeFieldValueObj takes an
         * object. For example, setResult(0) stores Long 0 in the result slot and then updates that
         * field.
         */
        public void setResult(
                long param
                ) throws InvalidResult {

            writeFieldValueObj(
                    this.simpleDefinitions[
                                           this.nInitialSimpleDefinition+0
                                           ],
                              new Long(
                              param)
                              );        
            updateSimpleStructure(
                    this.simpleDefinitions[
                                           this.nInitialSimpleDefinition+0
                                           ]
                    );
        }
        

        /**
         * Writes the string as given at offset +1, the message field, then updates that same
         * field. No check is made here on the text.
         */
        public void setMessage(
                String param
                ) throws InvalidResult {

            writeFieldValueObj(
                    this.simpleDefinitions[
                                           this.nInitialSimpleDefinition+1
                                           ],
                              param
                              );        
            updateSimpleStructure(
                    this.simpleDefinitions[
                                           this.nInitialSimpleDefinition+1
                                           ]
                    );
        }
    }//Global


}
