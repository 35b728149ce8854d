/*
 * Builds the IMA configuration insert result in the same shape as the request. One Configuracion
 * holds an elemento block, and each entry carries a Long id_config along with tipo_elem and
 * cod_elem. A caller creates Elemento objects, sets their fields, adds them to a Configuracion
 * with addElemento and hands it to setConfiguracion. Each setter writes at the base index returned
 * by appendSimpleDefinitions or appendComplexDefinitions plus a fixed offset, then calls the
 * matching update method. These nested types are separate classes from the request's classes of
 * the same name.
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

public interface ICenManInsertConfigIMAOutResult  extends Result, IValidable {

	public void setConfiguracion(Configuracion Configuracion)  throws InvalidResult;

    public static class __CenManInsertConfigIMAOut__ extends ExchangeStructure{
        private int nInitialComplexDefinition;

        protected __CenManInsertConfigIMAOut__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Configuracion()
			};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }


        public __CenManInsertConfigIMAOut__(){
            this("CenManInsertConfigIMAOut", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public void setConfiguracion(Configuracion Configuracion)  throws InvalidResult	{
			// The Configuracion is stored as the block's single instance, and
			// updateComplexStructure then runs for the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Configuracion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

   }


    public static class Configuracion extends ExchangeStructure{
        private int nInitialComplexDefinition;

        protected Configuracion(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Elemento()
			};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        public Configuracion(){
            this("Configuracion", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public void addElemento(Elemento Elemento)  throws InvalidResult	{
			// Both addElemento and removeElemento end by updating the elemento definition at
			// complex base+0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Elemento);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

        public void removeElemento(int index)  throws InvalidResult {
			// index is forwarded unchanged to removeInstance, so any range check happens there.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}


        public static class Elemento extends ExchangeStructure{
            private int nInitialSimpleDefinition;

            protected Elemento(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("id_config","Id del elemento creado"),
				new ExchangeVariable_String("tipo_elem","Tipo del elemento a guardar"),
				new ExchangeVariable_String("cod_elem","Codigo o Id del elemento a guardar")
			};
                // The offsets are id_config 0, tipo_elem 1 and cod_elem 2, and the setters below
                // depend on this order. Inserting a definition means shifting their offsets.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            public Elemento(){
                this("elemento", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }


            public void setIdConfig(Long id_config)  throws InvalidResult	{
				// id_config takes a Long while the other two fields take Strings, matching the
				// ExchangeVariable_Long and ExchangeVariable_String definitions.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_config);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

            public void setTipoElem(String tipo_elem)  throws InvalidResult	{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], tipo_elem);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

            public void setCodElem(String cod_elem)  throws InvalidResult	{
				// cod_elem is the third definition, so it is written at base+2 and then updated.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], cod_elem);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}

       }


   }


}
