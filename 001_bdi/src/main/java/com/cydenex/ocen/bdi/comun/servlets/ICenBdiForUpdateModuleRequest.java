/*
 * Defines the request payload for updating a module: one ForModule block with a module code,
 * description, mandatory-comment flag and optimistic-lock number, plus a nested list of Perfil
 * entries each holding an Id_Perfil. Every structure registers its definitions with the
 * ExchangeStructure base in its protected constructor and keeps the returned starting index.
 * Getters address a definition as that index plus a fixed position. ForModule keeps separate
 * indices for simple and complex definitions, and the list exposes a count and positional access
 * to its Perfil entries.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Request contract exposing the ForModule block; the nested root class provides a getter with the
 * same signature.
 */
public interface ICenBdiForUpdateModuleRequest extends Request,  IValidable  {
    ForModule getForModule() throws InvalidRequest;
    
    static class __CenBdiForUpdateModule__ extends ExchangeStructure  {
        private int nInitialComplexDefinition;
    
        protected __CenBdiForUpdateModule__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
    
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ForModule() // pos: 0
            };
            // Starting index of the root's complex definitions; ForModule is at offset 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public __CenBdiForUpdateModule__() {
           // The protected constructor registers definitions before writeArranger wraps this
           // structure in a StructureArrangerNudeImpl.
           this("CenBdiForUpdateModule", false, false);
    
           writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        public ForModule getForModule() throws InvalidRequest {
            // Returns occurrence 0 of ForModule; the cast depends on position 0 being registered
            // as ForModule.
            return (ForModule)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }
    
    static class ForModule extends ExchangeStructure   {
        /**
         * Start of this block's simple definitions, used by the four field getters.
         */
        private int nInitialSimpleDefinition;
        /**
         * Start of this block's complex definitions, kept apart from nInitialSimpleDefinition
         * because simple and complex definitions are appended through different calls.
         */
        private int nInitialComplexDefinition;
    
        protected ForModule(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
    
            // Positions 0 to 3 feed getCodModulo, getDesModulo, getComentObligatorio and
            // getOptimistLock; reordering them breaks those offsets.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("Cod_Modulo", "Contiene el Codigo de Modulo de Formulacion.", true),                                      // pos: 0
                new isf.servlets.ExchangeVariable_String("Des_Modulo", "Contiene la Descripcion de Modulo de Formulacion.", true),                                // pos: 1
                new isf.servlets.ExchangeVariable_Long("Coment_Obligatorio", "Flag que indica es obligatorio el comentario al modificar formulas de este Modulo."),// pos: 2
                new isf.servlets.ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de acturalizacion.")                                       // pos: 3
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    
            // The nested list is registered after the simple fields, and its index is stored
            // independently of the simple-field index.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ProfilesNotAccessList() // pos: 0
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public ForModule() {
           this("ForModule", true, false);
    
           writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        public ProfilesNotAccessList getProfilesNotAccessList() throws InvalidRequest {
            // Returns occurrence 0 of the Profiles_Not_Access_List structure, cast to
            // ProfilesNotAccessList as registered at position 0.
            return (ProfilesNotAccessList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    
        /**
         * Retorna el valor del campo "Cod_Modulo" (Contiene el Codigo de Modulo de Formulacion.)
         */
        public long getCodModulo() throws InvalidRequest {
            // Only Cod_Modulo is unboxed to a primitive; a null value from readFieldValue throws
            // NullPointerException at longValue().
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
        }
    
        /**
         * Retorna el valor del campo "Des_Modulo" (Contiene la Descripcion de Modulo de Formulacion.)
         */
        public String getDesModulo() throws InvalidRequest {
            // Returned as read with false, without conversion.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
    
        /**
         * Retorna el valor del campo "Coment_Obligatorio" (Flag que indica es obligatorio el comentario al modificar formulas de este Modulo.)
         */
        public Long getComentObligatorio() throws InvalidRequest {
            // Boxed result, so a null value reaches the caller unchanged.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
    
        /**
         * Retorna el valor del campo "Optimist_Lock" (Contiene un numero de control de acturalizacion.)
         */
        public Long getOptimistLock() throws InvalidRequest {
            // Boxed like getComentObligatorio; a null value is passed through without unboxing.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
    
        /**
         * Holds the Perfil entries, registered under the name Profiles_Not_Access_List, which is
         * the name this structure is exchanged under rather than the class name.
         */
        public static class ProfilesNotAccessList extends ExchangeStructure   {
            private int nInitialComplexDefinition;
    
            protected ProfilesNotAccessList(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
    
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new Perfil() // pos: 0
                };
                // Starting index of the Perfil definition; getPerfilCount and getPerfil both add 0
                // to it.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
    
            public ProfilesNotAccessList() {
               // Chains to the protected constructor first so the Perfil definition is present
               // before the arranger is installed.
               this("Profiles_Not_Access_List", false, false);
    
               writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
    
            public int getPerfilCount() throws InvalidRequest {
                // Number of Perfil occurrences read into this list, the upper bound for indices
                // passed to getPerfil.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
    
            public Perfil getPerfil(int nPos) throws InvalidRequest {
                // nPos selects the occurrence, from 0 up to getPerfilCount() minus 1, for example
                // 0 to 2 when three profiles were read.
                return (Perfil)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
            }
    
            /**
             * One entry of the list, holding a single Id_Perfil value.
             */
            public static class Perfil extends ExchangeStructure  {	
                private int nInitialSimpleDefinition;
    
                protected Perfil(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
    
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                        new isf.servlets.ExchangeVariable_Long("Id_Perfil", "Contiene el identificador del perfil que no tiene", true)                                // pos: 0
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
    
                public Perfil() {
                   // Unlike the other blocks, Perfil passes false then true to its protected
                   // constructor.
                   this("Perfil", false, true);
    
                   writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }
    
                /**
                 * Retorna el valor del campo "Id_Perfil" (Contiene el identificador del perfil que no tiene)
                 */
                public Long getIdPerfil() throws InvalidRequest {
                    // Returns the boxed Long read at position 0, so a null value is passed to the
                    // caller without unboxing.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
            }
        }
    }
    
}
