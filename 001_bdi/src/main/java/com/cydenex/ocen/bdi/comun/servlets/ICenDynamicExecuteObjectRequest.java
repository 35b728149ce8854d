/*
 * Defines a request that carries data for dynamic statement execution. A root structure holds one
 * Datos, which has a DB profile string, an active_old_connect integer and repeatable sentencia
 * entries. Unlike the other requests, it builds on ExchangeStructure and StructureArrangerNudeImpl
 * and has no session handling or exists methods. Getters read at the stored start index plus an
 * offset that matches each definition array. The int getters pass true to readFieldValue and unbox
 * the returned Integer.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenDynamicExecuteObjectRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public Datos getDatos()
            throws isf.servlets.InvalidRequest;

    public static class __CenDynamicExecuteObject__ extends isf.servlets.ExchangeStructure {
        /**
         * Start index of the complex definitions; Datos sits at offset 0.
         */
        private int nInitialComplexDefinition;


        protected __CenDynamicExecuteObject__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            isf.servlets.ExchangeStructure[] complexExchVars = {
                new Datos()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexExchVars);
        }

        public __CenDynamicExecuteObject__() {
            this("CenDynamicExecuteObject", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

     


        /**
         * Reads instance 0 of the Datos definition and casts it.
         */
        public Datos getDatos() throws isf.servlets.InvalidRequest {
            return (Datos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        




    }

    public static class Datos extends isf.servlets.ExchangeStructure {


        /**
         * Start index of the simple fields DB and active_old_connect.
         */
        private int nInitialSimpleDefinition;

        private int nInitialComplexDefinition;


        protected Datos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Simple fields at offsets 0 (DB) and 1 (active_old_connect); per its description, the
            // values 1 and 2 choose the order in which the session parameter is toggled around the
            // query, and any other value is ignored.
            isf.servlets.ExchangeVariable[] simpleExchVars = {
                new isf.servlets.ExchangeVariable_String("DB", "perfil bbdd.", true),
                new isf.servlets.ExchangeVariable_Int("active_old_connect", "si valor 1 activa el parametro de oracle _old_connect_by_enabled  a nivel de sesion antes de ejecutar la query y lo desactiva despues, si 2 lo desactiva inicialmente y despues lo activa, el resto de valores se ignoran")    
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleExchVars);

            // Complex definitions are registered after the simple ones and keep their own start
            // index in nInitialComplexDefinition.
            isf.servlets.ExchangeStructure[] complexExchVars = {
                new Sentencia()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexExchVars);

        }

        public Datos() {
            this("Datos", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }


        /**
         * Number of sentencia entries; getSentencia takes indexes from 0 to this count minus one.
         */
        public int getSentenciaCount() throws isf.servlets.InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Sentencia getSentencia(int i) throws isf.servlets.InvalidRequest {
            return (Sentencia)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }

        public String getDB() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * Passes true to readFieldValue and unboxes with intValue, returning a primitive int.
         */
        public int getActiveOldConnect() throws isf.servlets.InvalidRequest {
            return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).intValue();
        }


        /**
         * One statement entry with five fields at offsets 0 to 4, in the order of the array below.
         */
        public static class Sentencia extends isf.servlets.ExchangeStructure {


            private int nInitialSimpleDefinition;

            protected Sentencia(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                isf.servlets.ExchangeVariable[] simpleExchVars = {
                    new isf.servlets.ExchangeVariable_Int("posicion", "", true),
                    new isf.servlets.ExchangeVariable_Int("tipo", "", true),
                    new isf.servlets.ExchangeVariable_Int("background", "", true), 
                    new isf.servlets.ExchangeVariable_String("sentence", "", true),
                    new isf.servlets.ExchangeVariable_String("tipoReturn", "java.sql.Type: VARCHAR, NUMERIC, DATE, ...")                    
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleExchVars);

            }

            public Sentencia() {
                // Registered under the lowercase name sentencia, with true passed for both flags.
                this("sentencia", true, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }




            /**
             * Offset 0; like getTipo and getBackground, it passes true to readFieldValue and
             * unboxes to int.
             */
            public int getPosicion() throws isf.servlets.InvalidRequest{
                return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
            }

            public int getTipo() throws isf.servlets.InvalidRequest{
                return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).intValue();
            }

            public int getBackground() throws isf.servlets.InvalidRequest{
                return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).intValue();
            }

            public String getSentence() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
        
            /**
             * Per its field description, holds a java.sql.Types name such as VARCHAR; it is
             * returned as the raw string.
             */
            public String getTipoReturn() throws isf.servlets.InvalidRequest{
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
        

        }

    }

}
