/*
 * Builds the result tree for this operation: a root structure holding two child structures, one
 * holding a repeatable Ots entry (a Long id_ot and two Boolean flags) and one holding a repeatable
 * ElemAgrup row of eleven fields. Each structure registers its child definitions in its
 * constructor and keeps the offset returned by that registration. Each setter or add method
 * reaches a child as that offset plus the child's fixed position in the registration array.
 * Callers fill leaf entries with their setters, add them to a list structure, and pass each list
 * to the root's setters. The root's session is a static field shared by all root instances.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Declares the two setters that place the result's top-level lists; each reports a failed write as
 * InvalidResult.
 */
public interface ICenmanEmGetElemAgrupacionResult extends Result, IValidable {
    public void setListaOts(ListaOts myListaOts) throws InvalidResult;
    public void setListElemAgrup(ListElemAgrup myListElemAgrup) throws InvalidResult;
    
    /**
     * Root structure of the result; its two public setters have the same signatures as the
     * interface's and write into the child slots registered by its constructor.
     */
    public static class __CenmanEmGetElemAgrupacion__ extends ExchangeStructure3 {
        /**
         * Offset returned by appendComplexDefinitions; ListaOts sits at this value plus 0 and
         * ListElemAgrup at this value plus 1.
         */
        private int nInitialComplexDefinition;
        /**
         * Static, so one Session value is shared by every instance of this class; the anonymous
         * subclass overrides initialValue to return a new Session.
         */
        static Session SESSION = new Session() {
            //~ Methods ------------------------------------------------------------------------------------------------------

            @Override
            protected Session initialValue() {
                return new Session();
            }
        };

       //~ Constructors -------------------------------------------------------------------------------------------------

        protected __CenmanEmGetElemAgrupacion__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order fixes the child indices used by the setters: ListaOts at offset+0 and
            // ListElemAgrup at offset+1, so with an offset of 2 they sit at 2 and 3; reordering
            // this array without changing the setters would write each list into the other's slot.
            ExchangeStructure[] complexDefinitions ={ new ListaOts() ,  new ListElemAgrup() };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmGetElemAgrupacion__() {
            this("CenmanEmGetElemAgrupacion", false, false);
            // The arranger is attached only after the delegated constructor has registered the
            // child definitions.
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //~ Methods ------------------------------------------------------------------------------------------------------

        void writeSession(Session session) {
            // Replaces the static field, so the new session is seen by every instance of this
            // class, not only by this one.
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }
        
          //~ Complex Methods -----------------------------------------------------------------------------------------


        public void setListaOts(ListaOts myListaOts) throws InvalidResult {
            // The list is written as the single instance of its slot, and the update call then
            // uses the same index, so the write and the update act on the same child.
            this.readFinalStructureForWrite(0 + this.nInitialComplexDefinition).writeOnlyInstance(myListaOts);
            this.updateComplexStructure(this.complexDefinitions[0 + this.nInitialComplexDefinition]);
        }

          public void setListElemAgrup(ListElemAgrup myListElemAgrup) throws InvalidResult {
            this.readFinalStructureForWrite(1 + this.nInitialComplexDefinition).writeOnlyInstance(myListElemAgrup);
            this.updateComplexStructure(this.complexDefinitions[1 + this.nInitialComplexDefinition]);
        }
    }
    
    /**
     * Container built with bRepeatable false whose only child definition is the repeatable Ots
     * entry.
     */
    public static class ListaOts extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        
        //~ Constructors ------------------------------------------------------------------------------------------------
       protected ListaOts(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions ={ new Ots() };
            // Stored offset locates the Ots slot; add and remove both address it as offset plus 0.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        
        public ListaOts() {
            this("lista_ots", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //~ Complex Methods --------------------------------------------------------------------------------------------
        public void addOts(Ots myOts) throws InvalidResult {
            // Each call appends one more Ots instance to the repeatable slot, then runs the update
            // call on that slot's definition.
            this.readFinalStructureForWrite(0 + this.nInitialComplexDefinition).addInstance(myOts);
            this.updateComplexStructure(this.complexDefinitions[0 + this.nInitialComplexDefinition]);
        }
        public void removeOts(final int nIndex) throws InvalidResult {
            // nIndex is passed straight to removeInstance without a bounds check here, so an
            // out-of-range index is handled by the underlying structure.
            this.readFinalStructureForWrite(0 + this.nInitialComplexDefinition).removeInstance(nIndex);
            this.updateComplexStructure(this.complexDefinitions[0 + this.nInitialComplexDefinition]);
        }
        
        /**
         * Entry built with bRepeatable true, so a ListaOts can hold any number of these through
         * addOts.
         */
        public static class Ots extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            //~ Constructors ------------------------------------------------------------------------------------------------
            protected Ots(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                        // Array position is the field index: id_ot at 0, validacionTipoElem at 1,
                        // validacionDifElem at 2, each added to the stored offset by the setters
                        // below.
                        ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("id_ot", "") ,  new ExchangeVariable_Boolean("validacionTipoElem", "") ,
                        new ExchangeVariable_Boolean("validacionDifElem", "")};
        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            public Ots() {
                this("ots", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            //~ Methods -----------------------------------------------------------------------------------------------------
            public void setIdOt(Long myIdOt) throws InvalidResult {
                // Takes a boxed Long, so a null value is passed unchanged to writeFieldValueObj;
                // the two Boolean setters behave the same way.
                this.writeFieldValueObj(this.simpleDefinitions[0 + this.nInitialSimpleDefinition], myIdOt);
                this.updateSimpleStructure(this.simpleDefinitions[0 + this.nInitialSimpleDefinition]);
            }
            
              public void setValidacionTipoElem(Boolean myValidacionTipoElem) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[1 + this.nInitialSimpleDefinition], myValidacionTipoElem);
                this.updateSimpleStructure(this.simpleDefinitions[1 + this.nInitialSimpleDefinition]);
            }
            
            public void setValidacionDifElem(Boolean myValidacionDifElem) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[2 + this.nInitialSimpleDefinition], myValidacionDifElem);
                this.updateSimpleStructure(this.simpleDefinitions[2 + this.nInitialSimpleDefinition]);
            }
            
        }
    }
    
    /**
     * Container built with bRepeatable false whose only child definition is the repeatable
     * ElemAgrup row.
     */
    public static class ListElemAgrup extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        
        //~ Constructors ------------------------------------------------------------------------------------------------
       protected ListElemAgrup(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions ={ new ElemAgrup() };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        
        public ListElemAgrup() {
            this("list_elem_agrup", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        //~ Complex Methods --------------------------------------------------------------------------------------------
      
          public void addElemAgrup(ElemAgrup myElemAgrup) throws InvalidResult {
            // Appends one ElemAgrup row per call, using the same offset-plus-0 index for both the
            // write and the update.
            this.readFinalStructureForWrite(0 + this.nInitialComplexDefinition).addInstance(myElemAgrup);
            this.updateComplexStructure(this.complexDefinitions[0 + this.nInitialComplexDefinition]);
        }
        public void removeElemAgrup(final int nIndex) throws InvalidResult {
            // nIndex is passed through unchecked; its range is enforced, if at all, by
            // removeInstance.
            this.readFinalStructureForWrite(0 + this.nInitialComplexDefinition).removeInstance(nIndex);
            this.updateComplexStructure(this.complexDefinitions[0 + this.nInitialComplexDefinition]);
        }
        
            /**
             * Repeatable row of eleven simple fields, written one at a time through the setters
             * below.
             */
            public static class ElemAgrup extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            //~ Constructors ------------------------------------------------------------------------------------------------
            protected ElemAgrup(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Eleven definitions with indices 0 to 10 in array order: five Longs, then five
                // Strings, then ID_SEC_ELEM_AGRUP as a Long at index 10; inserting a field
                // anywhere but at the end shifts every later index and breaks the setters that
                // hard-code them.
                ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("ID_OT", "") ,  new ExchangeVariable_Long("NUM_OT", "")  ,  new ExchangeVariable_Long("ID_AGRUPACION", "")  ,  new ExchangeVariable_Long("ID_SECUENCIAL_ELEMENTOS", "") ,
                                    new ExchangeVariable_Long("ID_SECUENCIAL_INVENTARIO", "") ,  new ExchangeVariable_String("COD_FUNCIONAL", "") ,  new ExchangeVariable_String("NOM_FUNCIONAL", "") ,
                                    new ExchangeVariable_String("ITEM_F", "") ,  new ExchangeVariable_String("DES_AGRUPACION", "") ,  new ExchangeVariable_String("COD_FUNCIONAL_AGRUP", ""),
                                    new ExchangeVariable_Long("ID_SEC_ELEM_AGRUP", "")};
        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            public ElemAgrup() {
                this("elem_agrup", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            //~ Methods -----------------------------------------------------------------------------------------------------
          
            public void setIDOT(long myIDOT) throws InvalidResult {
                // The primitive long parameter is boxed here, so the Long fields of this row
                // cannot be set to null through these setters, unlike the String fields.
                this.writeFieldValueObj(this.simpleDefinitions[0 + this.nInitialSimpleDefinition], new Long(myIDOT));
                this.updateSimpleStructure(this.simpleDefinitions[0 + this.nInitialSimpleDefinition]);
            }
            public void setNUMOT(long myNUMOT) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[1 + this.nInitialSimpleDefinition], new Long(myNUMOT));
                this.updateSimpleStructure(this.simpleDefinitions[1 + this.nInitialSimpleDefinition]);
            }
            public void setIDAGRUPACION(long myIDAGRUPACION) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[2 + this.nInitialSimpleDefinition], new Long(myIDAGRUPACION));
                this.updateSimpleStructure(this.simpleDefinitions[2 + this.nInitialSimpleDefinition]);
            }
            public void setIDSECUENCIALELEMENTOS(long myIDSECUENCIALELEMENTOS) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[3 + this.nInitialSimpleDefinition], new Long(myIDSECUENCIALELEMENTOS));
                this.updateSimpleStructure(this.simpleDefinitions[3 + this.nInitialSimpleDefinition]);
            }
            public void setIDSECUENCIALINVENTARIO(long myIDSECUENCIALINVENTARIO) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[4 + this.nInitialSimpleDefinition], new Long(myIDSECUENCIALINVENTARIO));
                this.updateSimpleStructure(this.simpleDefinitions[4 + this.nInitialSimpleDefinition]);
            }
            public void setCODFUNCIONAL(String myCODFUNCIONAL) throws InvalidResult {
                // String setters pass their argument unchanged, so null reaches writeFieldValueObj
                // as given.
                this.writeFieldValueObj(this.simpleDefinitions[5 + this.nInitialSimpleDefinition], myCODFUNCIONAL);
                this.updateSimpleStructure(this.simpleDefinitions[5 + this.nInitialSimpleDefinition]);
            }
            public void setNOMFUNCIONAL(String myNOMFUNCIONAL) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[6 + this.nInitialSimpleDefinition], myNOMFUNCIONAL);
                this.updateSimpleStructure(this.simpleDefinitions[6 + this.nInitialSimpleDefinition]);
            }
            public void setITEMF(String myITEMF) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[7 + this.nInitialSimpleDefinition], myITEMF);
                this.updateSimpleStructure(this.simpleDefinitions[7 + this.nInitialSimpleDefinition]);
            }
            public void setDESAGRUPACION(String myDESAGRUPACION) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[8 + this.nInitialSimpleDefinition], myDESAGRUPACION);
                this.updateSimpleStructure(this.simpleDefinitions[8 + this.nInitialSimpleDefinition]);
            }
              public void setCODFUNCIONALAGRUP(String myCODFUNCIONALAGRUP) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[9 + this.nInitialSimpleDefinition], myCODFUNCIONALAGRUP);
                this.updateSimpleStructure(this.simpleDefinitions[9 + this.nInitialSimpleDefinition]);
            }
              public void setIDSECELEMAGRUP(long myIDSECELEMAGRUP) throws InvalidResult {
                // Writes index 10, the last definition (ID_SEC_ELEM_AGRUP), which is why it
                // follows the String setters.
                this.writeFieldValueObj(this.simpleDefinitions[10 + this.nInitialSimpleDefinition], new Long(myIDSECELEMAGRUP));
                this.updateSimpleStructure(this.simpleDefinitions[10 + this.nInitialSimpleDefinition]);
            }
              
             }
        }
    }
