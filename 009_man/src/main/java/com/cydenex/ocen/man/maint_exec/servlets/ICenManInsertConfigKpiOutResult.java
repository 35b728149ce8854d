/*
 * Builds the KPI configuration insert result. One Configuracion holds an elemento block, and each
 * entry carries a Long id_config and a String cod_serv_ejec. Callers fill Elemento objects, add
 * them to a Configuracion and pass it to setConfiguracion on the top structure. Each setter writes
 * at a base index returned by an append call plus a fixed offset, then calls the matching update
 * method. The top structure's Session lives in a static field that is read and replaced through
 * package-private accessors, so one replacement affects every instance.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManInsertConfigKpiOutResult  extends Result, IValidable {

	public void setConfiguracion(Configuracion MyConfiguracion)  throws InvalidResult;

    public static class __CenManInsertConfigKpiOut__ extends ExchangeStructure3{

        /**
         * This is shared across all instances of this class, and the anonymous subclass's
         * initialValue returns a new Session.
         */
        static Session SESSION = new Session(){

             protected Session initialValue() {
                return new Session();
            } 

        };

        private int nInitialComplexDefinition;
        protected __CenManInsertConfigKpiOut__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Configuracion()
			};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }


        public __CenManInsertConfigKpiOut__(){
            this("CenManInsertConfigKpiOut", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session){
            // Replaces the static field, so every instance and every later readSession call sees
            // the change.
            SESSION = session;
        }

        Session readSession(){
            return SESSION;
        }

        public void setConfiguracion(Configuracion MyConfiguracion)  throws InvalidResult	{
			// Writes the Configuracion as the only instance of the complex block at base+0, then
			// updates that definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(MyConfiguracion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

   }


    public static class Configuracion extends ExchangeStructure3{
        private int nInitialComplexDefinition;

        protected Configuracion(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Elemento()
			};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        public Configuracion(){
            this("Configuracion", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }


        public void addElemento(Elemento MyElemento)  throws InvalidResult	{
			// addElemento and removeElemento both end by calling updateComplexStructure on the
			// elemento definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(MyElemento);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

        public void removeElemento(int index)  throws InvalidResult {
			// index goes unchanged to removeInstance, so any range check happens there.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}


        public static class Elemento extends ExchangeStructure3{
            private int nInitialSimpleDefinition;

            protected Elemento(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("id_config","Id del elemento creado"),
				new ExchangeVariable_String("cod_serv_ejec","Codigo o Id del elemento a guardar")
			};
                // id_config sits at base+0 and cod_serv_ejec at base+1, and setIdConfig and
                // setCodServEjec rely on this order.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            public Elemento(){
                // Passes bRepeatable true and bMandatory false, forwarded to super in that order.
                this("elemento", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }


            public void setIdConfig(Long MyIdConfig)  throws InvalidResult	{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], MyIdConfig);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

            public void setCodServEjec(String MyCodServEjec)  throws InvalidResult	{
				// cod_serv_ejec is written at base+1 and then that same definition is updated.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], MyCodServEjec);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

       }


   }


}
