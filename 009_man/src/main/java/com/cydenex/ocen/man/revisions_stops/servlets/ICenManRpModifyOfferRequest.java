/*
 * Describes the request read by cenMan_rp_modifyOffer as a tree of exchange structures whose
 * classes expose only getters. Building the outer structure builds the whole tree at once.
 * ModifyOffer holds one Global block of thirteen scalar fields and four list wrappers: Ots,
 * Contractors, Uuoos and OferCuadros. Each wrapper holds one element type with two or three
 * fields. Every class keeps the base index returned when it appends its definitions, and reads
 * each child or field at that base plus a fixed offset. Single children are read as instance 0,
 * while each wrapper exposes a count and an indexed getter for its entries.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * cenMan_rp_modifyOffer request
*/
public interface ICenManRpModifyOfferRequest 
    extends Request, IValidable
{
    
    
    /**
     * returns the sugested implementation of modifyOffer structure
     * @return the sugested implementation of modifyOffer structure
    */
    ModifyOffer getModifyOffer()
        throws InvalidRequest;
    
    
    
    /**
     * cenMan_rp_modifyOffer structure representation
    */
    public class __CenManRpModifyOffer__
        extends ExchangeStructure
    {

        /**
         * Base index of the single ModifyOffer definition appended in the constructor.
         * getModifyOffer reads at offset 0 from it.
         */
        private int nInitialComplexDefinition;
        
        
        
        protected __CenManRpModifyOffer__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            
            // A fresh ModifyOffer is created here, and its own constructor builds its five
            // children and their element types. As a result, each outer instance owns a separate
            // tree.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
            complexDefinitions[0] = new ModifyOffer();
            
            this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            
        }


        /**
         * Like every no-argument constructor in this file, it fixes the structure's name and flags
         * and then installs a StructureArrangerNudeImpl for this instance. Being protected, the
         * three-argument form is reachable only from subclasses and the same package.
         */
        public __CenManRpModifyOffer__()
        {
            this( "cenMan_rp_modifyOffer", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        
        
        
        
        /**
         * returns the sugested implementation of modifyOffer structure
         * @return the sugested implementation of modifyOffer structure
        */
        public ModifyOffer getModifyOffer()
            throws InvalidRequest
        {
            // Only instance 0 is read, since this structure holds one modifyOffer. The cast throws
            // ClassCastException if the stored instance is not a ModifyOffer.
            return (ModifyOffer)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(0);
        }

      
      
                
        
    }
    
    
    
    /**
     * modifyOffer structure representation
    */
    public class ModifyOffer
        extends ExchangeStructure
    {

        /**
         * Base index of the block of five child definitions. The getters add 0 to 4, following the
         * order in which the array below is filled.
         */
        private int nInitialComplexDefinition;
        
        
        
        protected ModifyOffer( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            
            // Offsets are positional: Global is 0, Ots 1, Contractors 2, Uuoos 3 and OferCuadros
            // 4. With a base of 2, getUuoos would read complex definition 5.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[5];
            complexDefinitions[0] = new Global();
            complexDefinitions[1] = new Ots();
            complexDefinitions[2] = new Contractors();
            complexDefinitions[3] = new Uuoos();
            complexDefinitions[4] = new OferCuadros();
            
            this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            
        }


        public ModifyOffer()
        {
            this( "modifyOffer", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        
        
        
        
        /**
         * returns the sugested implementation of global structure
         * @return the sugested implementation of global structure
        */
        public Global getGlobal()
            throws InvalidRequest
        {
            return (Global)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(0);
        }
        
        /**
         * returns the sugested implementation of ots structure
         * @return the sugested implementation of ots structure
        */
        public Ots getOts()
            throws InvalidRequest
        {
            // Returns the wrapper itself, instance 0 at offset 1. The individual ot entries are
            // then reached through getOtCount and getOt on it.
            return (Ots)readFinalStructureForRead( this.nInitialComplexDefinition+1 ).readInstance(0);
        }
        
        /**
         * returns the sugested implementation of contractors structure
         * @return the sugested implementation of contractors structure
        */
        public Contractors getContractors()
            throws InvalidRequest
        {
            return (Contractors)readFinalStructureForRead( this.nInitialComplexDefinition+2 ).readInstance(0);
        }
        
        /**
         * returns the sugested implementation of uuoos structure
         * @return the sugested implementation of uuoos structure
        */
        public Uuoos getUuoos()
            throws InvalidRequest
        {
            return (Uuoos)readFinalStructureForRead( this.nInitialComplexDefinition+3 ).readInstance(0);
        }
        
        /**
         * returns the sugested implementation of ofer_cuadros structure
         * @return the sugested implementation of ofer_cuadros structure
        */
        public OferCuadros getOferCuadros()
            throws InvalidRequest
        {
            // Offset 4 is the last of the five entries. Adding a child means enlarging the array,
            // filling the new slot and writing a getter at offset 5.
            return (OferCuadros)readFinalStructureForRead( this.nInitialComplexDefinition+4 ).readInstance(0);
        }

              
        
        
        
        /**
         * global structure representation
        */
        public static class Global
            extends ExchangeStructure
        {

            /**
             * Base index of the thirteen scalar definitions. Each getter adds the position used in
             * the constructor, from 0 for id_oferta up to 12 for flg_generico.
             */
            private int nInitialSimpleDefinition;
            
            
            
            protected Global( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                // Only id_oferta, des_oferta, optimist_lock and fec_limite are built with the
                // extra true argument. The other nine use the two-argument constructors.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[13];
                simpleDefinitions[0] = new ExchangeVariable_Long ( "id_oferta", "ID_OFERTA", true );
                simpleDefinitions[1] = new ExchangeVariable_String ( "des_oferta", "DES_OFERTA", true );
                simpleDefinitions[2] = new ExchangeVariable_String ( "des_oferta_x", "DES_OFERTA_X" );
                simpleDefinitions[3] = new ExchangeVariable_String ( "cod_serv_ejec", "COD_SERV_EJEC" );
                simpleDefinitions[4] = new ExchangeVariable_String ( "expediente", "EXPEDIENTE" );
                simpleDefinitions[5] = new ExchangeVariable_String ( "e_mail", "E_MAIL" );
                simpleDefinitions[6] = new ExchangeVariable_Long ( "optimist_lock", "OPTIMIST_LOCK", true );
                simpleDefinitions[7] = new ExchangeVariable_Long ( "id_secuencial_elementos", "offer connection node" );
                // fec_limite is the only Date variable in the block, which is why getFecLimite
                // alone casts to java.util.Date.
                simpleDefinitions[8] = new ExchangeVariable_Date ( "fec_limite", "FEC_LIMITE", true );
                simpleDefinitions[9] = new ExchangeVariable_String ( "cod_cuadro", "COD_CUADRO" );
                simpleDefinitions[10] = new ExchangeVariable_String ( "descripcion", "DESCRIPCION" );
                // The two Boolean variables close the block at positions 11 and 12. Their getters
                // cast to Boolean to match.
                simpleDefinitions[11] = new ExchangeVariable_Boolean ( "flg_duplicado", "FLG_DUPLICADO" );
                simpleDefinitions[12] = new ExchangeVariable_Boolean ( "flg_generico", "FLG_GENERICO" );
                
                this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                
            }


            public Global()
            {
                this( "global", false, false );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }
            
            
            
            
            /**
             * gets the id_oferta field value
             * @return the id_oferta field value
            */
            public Long getIdOferta()
                throws InvalidRequest
            {
                // Reads position base+0. Each getter's cast must match the variable type at its
                // position, here a Long, or a ClassCastException follows.
                return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], false );
                
            }

            /**
             * gets the des_oferta field value
             * @return the des_oferta field value
            */
            public String getDesOferta()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], false );
                
            }

            /**
             * gets the des_oferta_x field value
             * @return the des_oferta_x field value
            */
            public String getDesOfertaX()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+2 ], false );
                
            }

            /**
             * gets the cod_serv_ejec field value
             * @return the cod_serv_ejec field value
            */
            public String getCodServEjec()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+3 ], false );
                
            }

            /**
             * gets the expediente field value
             * @return the expediente field value
            */
            public String getExpediente()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+4 ], false );
                
            }

            /**
             * gets the e_mail field value
             * @return the e_mail field value
            */
            public String getEMail()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+5 ], false );
                
            }

            /**
             * gets the optimist_lock field value
             * @return the optimist_lock field value
            */
            public Long getOptimistLock()
                throws InvalidRequest
            {
                // optimist_lock sits at offset 6, between e_mail and id_secuencial_elementos. With
                // a base of 0, this reads simpleDefinitions[6].
                return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+6 ], false );
                
            }

            /**
             * gets the id_secuencial_elementos field value
             * @return the id_secuencial_elementos field value
            */
            public Long getIdSecuencialElementos()
                throws InvalidRequest
            {
                return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+7 ], false );
                
            }

            /**
             * gets the fec_limite field value
             * @return the fec_limite field value
            */
            public Date getFecLimite()
                throws InvalidRequest
            {
                // The Date cast matches the ExchangeVariable_Date placed at position 8. Moving
                // that entry would make this cast fail or read another field.
                return (Date)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+8 ], false );
                
            }

            /**
             * gets the cod_cuadro field value
             * @return the cod_cuadro field value
            */
            public String getCodCuadro()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+9 ], false );
                
            }

            /**
             * gets the descripcion field value
             * @return the descripcion field value
            */
            public String getDescripcion()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+10 ], false );
                
            }

            /**
             * gets the flg_duplicado field value
             * @return the flg_duplicado field value
            */
            public Boolean getFlgDuplicado()
                throws InvalidRequest
            {
                return (Boolean)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+11 ], false );
                
            }

            /**
             * gets the flg_generico field value
             * @return the flg_generico field value
            */
            public Boolean getFlgGenerico()
                throws InvalidRequest
            {
                // Offset 12 is the last entry appended by this structure's constructor, so a new
                // field would take offset 13 and a larger array.
                return (Boolean)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+12 ], false );
                
            }

                  
            
        }
        
        
        
        /**
         * ots structure representation
        */
        public static class Ots
            extends ExchangeStructure
        {

            /**
             * Base index of the single ot definition. getOtCount and getOt both read it at offset
             * 0.
             */
            private int nInitialComplexDefinition;
            
            
            
            protected Ots( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
                // The array holds one Ot definition, however many ot entries a request carries.
                // The entries are reached through readInstanceCount and readInstance on this
                // single definition.
                complexDefinitions[0] = new Ot();
                
                this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                
            }


            public Ots()
            {
                this( "ots", false, false );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }
            
            
            
            
            /**
             * returns the number of ot structures
             * @return the number of ot structures
            */
            public int getOtCount()
                throws InvalidRequest
            {
                // Pairs with getOt: a loop that starts at 0 and stays below this count visits each
                // ot. For example, a count of 3 gives indexes 0, 1 and 2.
                return readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstanceCount();
                
            }
            
            /**
             * returns one of the sugested implementations of ot structure
             * @return one of the sugested implementations of ot structure
            */
            public Ot getOt( int n )
                throws InvalidRequest
            {
                // n goes to readInstance with no range check in this method. The result is cast to
                // Ot.
                return (Ot)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(n);
            }
            
            
            
            
            /**
             * ot structure representation
            */
            public static class Ot
                extends ExchangeStructure
            {

                /**
                 * Base index for the two Long fields, id_ofer_elem at offset 0 and id_ot at offset
                 * 1.
                 */
                private int nInitialSimpleDefinition;
                
                
                
                protected Ot( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
                    simpleDefinitions[0] = new ExchangeVariable_Long ( "id_ofer_elem", "ID_OFER_ELEM", true );
                    simpleDefinitions[1] = new ExchangeVariable_Long ( "id_ot", "ID_OT", true );
                    
                    this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                    
                }


                public Ot()
                {
                    // The wrapper Ots passes false, false, while this element class passes true as
                    // the third argument, as do Cont, Uuoo and Cuadro.
                    this( "ot", false, true );
                    writeArranger( new StructureArrangerNudeImpl( this ) );
                }
                
                
                
                
                /**
                 * gets the id_ofer_elem field value
                 * @return the id_ofer_elem field value
                */
                public Long getIdOferElem()
                    throws InvalidRequest
                {
                    // Reads simpleDefinitions[base+0], the id_ofer_elem Long. With a base of 7,
                    // that is index 7.
                    return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], false );
                    
                }

                /**
                 * gets the id_ot field value
                 * @return the id_ot field value
                */
                public Long getIdOt()
                    throws InvalidRequest
                {
                    return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], false );
                    
                }

                      
                
            }
            
            
            
        }
        
        
        
        /**
         * contractors structure representation
        */
        public static class Contractors
            extends ExchangeStructure
        {

            /**
             * Base index of the one cont definition. Both contractor getters read it at offset 0.
             */
            private int nInitialComplexDefinition;
            
            
            
            protected Contractors( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
                // As with Ots, a single Cont definition stands for every contractor entry, and the
                // number of entries comes from readInstanceCount.
                complexDefinitions[0] = new Cont();
                
                this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                
            }


            public Contractors()
            {
                this( "contractors", false, false );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }
            
            
            
            
            /**
             * returns the number of cont structures
             * @return the number of cont structures
            */
            public int getContCount()
                throws InvalidRequest
            {
                // Loop bound for getCont. A request with no contractors would give 0 here, so a
                // loop from 0 would not call getCont.
                return readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstanceCount();
                
            }
            
            /**
             * returns one of the sugested implementations of cont structure
             * @return one of the sugested implementations of cont structure
            */
            public Cont getCont( int n )
                throws InvalidRequest
            {
                // Reads the n-th cont through the same definition used by getContCount, then casts
                // it to Cont.
                return (Cont)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(n);
            }
            
            
            
            
            /**
             * cont structure representation
            */
            public static class Cont
                extends ExchangeStructure
            {

                /**
                 * Base index for id_ofer_contrat at offset 0 and cod_contratista at offset 1. Both
                 * are Long variables built with the extra true argument.
                 */
                private int nInitialSimpleDefinition;
                
                
                
                protected Cont( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
                    simpleDefinitions[0] = new ExchangeVariable_Long ( "id_ofer_contrat", "ID_OFER_CONTRAT", true );
                    simpleDefinitions[1] = new ExchangeVariable_Long ( "cod_contratista", "COD_CONTRATISTA", true );
                    
                    this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                    
                }


                public Cont()
                {
                    // The name "cont" given here is what distinguishes this element from its
                    // "contractors" wrapper. The third argument true matches the other element
                    // classes.
                    this( "cont", false, true );
                    writeArranger( new StructureArrangerNudeImpl( this ) );
                }
                
                
                
                
                /**
                 * gets the id_ofer_contrat field value
                 * @return the id_ofer_contrat field value
                */
                public Long getIdOferContrat()
                    throws InvalidRequest
                {
                    return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], false );
                    
                }

                /**
                 * gets the cod_contratista field value
                 * @return the cod_contratista field value
                */
                public Long getCodContratista()
                    throws InvalidRequest
                {
                    // cod_contratista is declared as ExchangeVariable_Long, so it is returned as a
                    // Long even though its name reads like a code.
                    return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], false );
                    
                }

                      
                
            }
            
            
            
        }
        
        
        
        /**
         * uuoos structure representation
        */
        public static class Uuoos
            extends ExchangeStructure
        {

            /**
             * Base index of the one uuoo definition. getUuooCount and getUuoo both use offset 0.
             */
            private int nInitialComplexDefinition;
            
            
            
            protected Uuoos( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
                // One Uuoo definition serves every uuoo entry. The entries are counted and fetched
                // through it.
                complexDefinitions[0] = new Uuoo();
                
                this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                
            }


            public Uuoos()
            {
                this( "uuoos", false, false );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }
            
            
            
            
            /**
             * returns the number of uuoo structures
             * @return the number of uuoo structures
            */
            public int getUuooCount()
                throws InvalidRequest
            {
                // Pair with getUuoo and loop from 0 while below this count. For example, a count
                // of 2 allows getUuoo(0) and getUuoo(1).
                return readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstanceCount();
                
            }
            
            /**
             * returns one of the sugested implementations of uuoo structure
             * @return one of the sugested implementations of uuoo structure
            */
            public Uuoo getUuoo( int n )
                throws InvalidRequest
            {
                // Returns the n-th uuoo cast to Uuoo. The index is passed on unchanged.
                return (Uuoo)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(n);
            }
            
            
            
            
            /**
             * uuoo structure representation
            */
            public static class Uuoo
                extends ExchangeStructure
            {

                /**
                 * Base index for id_ofer_uuoo, a Long at offset 0, and cod_unidad_obra, a String
                 * at offset 1.
                 */
                private int nInitialSimpleDefinition;
                
                
                
                protected Uuoo( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
                    simpleDefinitions[0] = new ExchangeVariable_Long ( "id_ofer_uuoo", "ID_OFER_UUOO", true );
                    // Unlike the Long codes in Cont, cod_unidad_obra is a String variable, so
                    // getCodUnidadObra casts to String.
                    simpleDefinitions[1] = new ExchangeVariable_String ( "cod_unidad_obra", "COD_UNIDAD_OBRA", true );
                    
                    this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                    
                }


                public Uuoo()
                {
                    this( "uuoo", false, true );
                    writeArranger( new StructureArrangerNudeImpl( this ) );
                }
                
                
                
                
                /**
                 * gets the id_ofer_uuoo field value
                 * @return the id_ofer_uuoo field value
                */
                public Long getIdOferUuoo()
                    throws InvalidRequest
                {
                    return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], false );
                    
                }

                /**
                 * gets the cod_unidad_obra field value
                 * @return the cod_unidad_obra field value
                */
                public String getCodUnidadObra()
                    throws InvalidRequest
                {
                    // Reads simpleDefinitions[base+1]. The String cast matches the
                    // ExchangeVariable_String at that position.
                    return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], false );
                    
                }

                      
                
            }
            
            
            
        }
        
        
        
        /**
         * ofer_cuadros structure representation
        */
        public static class OferCuadros
            extends ExchangeStructure
        {

            /**
             * Base index of the one cuadro definition, read at offset 0 by both getters.
             */
            private int nInitialComplexDefinition;
            
            
            
            protected OferCuadros( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
                // One Cuadro definition covers every cuadro entry. The count and the individual
                // entries both come from it.
                complexDefinitions[0] = new Cuadro();
                
                this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
                
            }


            public OferCuadros()
            {
                this( "ofer_cuadros", false, false );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }
            
            
            
            
            /**
             * returns the number of cuadro structures
             * @return the number of cuadro structures
            */
            public int getCuadroCount()
                throws InvalidRequest
            {
                // Number of cuadro entries. Loop getCuadro from 0 while below this value, for
                // example 0 to 3 for a count of 4.
                return readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstanceCount();
                
            }
            
            /**
             * returns one of the sugested implementations of cuadro structure
             * @return one of the sugested implementations of cuadro structure
            */
            public Cuadro getCuadro( int n )
                throws InvalidRequest
            {
                // The n-th cuadro, cast to Cuadro. n is not checked here.
                return (Cuadro)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(n);
            }
            
            
            
            
            /**
             * cuadro structure representation
            */
            public static class Cuadro
                extends ExchangeStructure
            {

                /**
                 * Base index for the three fields: id_ofer_cuadro at 0, cod_categoria at 1 and
                 * tipo_hora at 2.
                 */
                private int nInitialSimpleDefinition;
                
                
                
                protected Cuadro( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    
                    // Cuadro is the only element class with three fields. Its array size of 3 and
                    // the getter offsets 0 to 2 must stay in step.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[3];
                    simpleDefinitions[0] = new ExchangeVariable_Long ( "id_ofer_cuadro", "ID_OFER_CUADRO", true );
                    simpleDefinitions[1] = new ExchangeVariable_String ( "cod_categoria", "COD_CATEGORIA", true );
                    simpleDefinitions[2] = new ExchangeVariable_String ( "tipo_hora", "TIPO_HORA", true );
                    
                    this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                    
                }


                public Cuadro()
                {
                    this( "cuadro", false, true );
                    writeArranger( new StructureArrangerNudeImpl( this ) );
                }
                
                
                
                
                /**
                 * gets the id_ofer_cuadro field value
                 * @return the id_ofer_cuadro field value
                */
                public Long getIdOferCuadro()
                    throws InvalidRequest
                {
                    return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], false );
                    
                }

                /**
                 * gets the cod_categoria field value
                 * @return the cod_categoria field value
                */
                public String getCodCategoria()
                    throws InvalidRequest
                {
                    return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], false );
                    
                }

                /**
                 * gets the tipo_hora field value
                 * @return the tipo_hora field value
                */
                public String getTipoHora()
                    throws InvalidRequest
                {
                    // Offset 2 is the last field of the cuadro block. tipo_hora is a String
                    // variable, hence the String cast.
                    return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+2 ], false );
                    
                }

                      
                
            }
            
            
            
        }
        
        
        
    }
    
    
}
