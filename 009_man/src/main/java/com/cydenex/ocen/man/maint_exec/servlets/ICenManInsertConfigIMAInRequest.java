/*
 * Reads an IMA configuration insert request. The top structure holds one Configuracion, which in
 * turn holds an elemento block whose entries each carry the strings tipo_elem and cod_elem.
 * Callers get the configuration, loop from 0 to getElementoCount()-1 through getElemento, and read
 * both fields of each entry. Every accessor finds its data at the base index returned when its
 * definitions were appended, plus a fixed position. There are no exists helpers here, so the
 * getters pass any InvalidRequest on to the caller.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInsertConfigIMAInRequest extends Request, IValidable{

	public Configuracion  getConfiguracion() throws InvalidRequest;

    public static class __CenManInsertConfigIMAIn__ extends ExchangeStructure{
        private int nInitialComplexDefinition;

        protected __CenManInsertConfigIMAIn__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Configuracion()
			};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }


        public __CenManInsertConfigIMAIn__(){
            this("CenManInsertConfigIMAIn", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public Configuracion  getConfiguracion()   throws InvalidRequest	{
			// readInstance(0) takes the first instance of the single Configuracion block at
			// complex base+0.
			return (Configuracion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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


        public int  getElementoCount()   throws InvalidRequest	{
			// The count bounds the valid indexes for getElemento: with 3 entries, indexes 0 to 2
			// are usable.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

        public Elemento  getElemento(int index)   throws InvalidRequest	{
			// index is passed straight to readInstance without a range check in this method.
			return (Elemento)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
		}


        public static class Elemento extends ExchangeStructure{
            private int nInitialSimpleDefinition;

            protected Elemento(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_String("tipo_elem","Tipo del elemento a guardar"),
				new ExchangeVariable_String("cod_elem","Pk del elemento a guardar")
			};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            public Elemento(){
                // Passes bRepeatable false and bMandatory true, which reach super in the order
                // mandatory, repeatable.
                this("elemento", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }


            public String getTipoElem()   throws InvalidRequest	{
				// tipo_elem is position 0 and cod_elem position 1 in the definitions array, hence
				// the +0 here and the +1 below.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}

            public String getCodElem()   throws InvalidRequest	{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}


       }


   }


}
