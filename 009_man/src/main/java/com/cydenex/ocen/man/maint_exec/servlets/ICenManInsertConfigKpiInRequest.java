/*
 * Reads a KPI configuration insert request. The top structure carries a String cod_func_central
 * and one Configuracion, which holds an elemento block of cod_serv_ejec strings. All these classes
 * extend ExchangeStructure3 and use StructureArrangerNudeImpl2. Each value is read at a base index
 * from the append calls plus a fixed offset. Every exists method turns a null value or an
 * InvalidRequest into false, and existsElemento checks that there is at least one entry. The top
 * structure keeps its Session in a static field, so writeSession on any instance changes what
 * readSession returns for all of them.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManInsertConfigKpiInRequest extends Request, IValidable{

	public Configuracion  getConfiguracion() throws InvalidRequest;
	public boolean existsConfiguracion();
	public String getCodFuncCentral() throws InvalidRequest;
	public boolean existsCodFuncCentral();

    public static class __CenManInsertConfigKpiIn__ extends ExchangeStructure3{

        /**
         * Being static, one Session is shared by every instance of this class, and the anonymous
         * subclass's initialValue returns a fresh Session.
         */
        static Session SESSION = new Session(){

             protected Session initialValue() {
                return new Session();
            } 

        };

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        protected __CenManInsertConfigKpiIn__(String strName, boolean bRepeatable, boolean bMandatory){
            // ExchangeStructure3 subclasses pass repeatable before mandatory, in the order the
            // parameters arrive.
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_String("cod_func_central","",true)
			};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Configuracion()
			};
            // Simple and complex definitions each get their own base: cod_func_central is at
            // simple base+0 and Configuracion at complex base+0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }


        public __CenManInsertConfigKpiIn__(){
            this("CenManInsertConfigKpiIn", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session){
            // Because SESSION is static, every instance sees this replacement, including instances
            // created earlier.
            SESSION = session;
        }

        Session readSession(){
            return SESSION;
        }

        public Configuracion  getConfiguracion()   throws InvalidRequest	{
			return (Configuracion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsConfiguracion(){
			try{
				// This reads instance 0 of the Configuracion block. If that read throws, the check
				// reports false rather than passing the error on.
				return getConfiguracion() != null;
			} catch(InvalidRequest ir){
				return false;
			}
		}

        public String getCodFuncCentral()   throws InvalidRequest	{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public boolean existsCodFuncCentral(){
			try{
				// A null code and one whose read throws both report false.
				return getCodFuncCentral() != null;
			} catch(InvalidRequest ir){
				return false;
			}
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


        public int  getElementoCount()   throws InvalidRequest	{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

        public Elemento  getElemento(int index)   throws InvalidRequest	{
			return (Elemento)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
		}

		public boolean existsElemento(){
			try{
				// With zero entries, or when the count cannot be read, this returns false, and one
				// or more entries give true.
				return getElementoCount() > 0;
			} catch(InvalidRequest ir){
				return false;
			}
		}

        public static class Elemento extends ExchangeStructure3{
            private int nInitialSimpleDefinition;

            protected Elemento(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_String("cod_serv_ejec","Código del elemento a guardar")
			};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            public Elemento(){
                // Passes bRepeatable true and bMandatory false, which are forwarded to super in
                // that order.
                this("elemento", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }


            public String getCodServEjec()   throws InvalidRequest	{
			    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }

		    public boolean existsCodServEjec(){
			    try{
				    // A null cod_serv_ejec and one whose read throws InvalidRequest both yield
				    // false.
				    return getCodServEjec() != null;
			    } catch(InvalidRequest ir){
				    return false;
			    }
            }


       }


   }


}
