/*
 * Describes a result tree and lets a handler fill it: one FechaInforme with fecha_desde,
 * fecha_hasta and a lista_fechas container whose valores entries each hold one fecha_valor date.
 * Each structure appends its child templates in its constructor and keeps the returned start
 * index, so constructing the outer __CenBdiGenericCalculateDates__ builds the whole template chain
 * down to Valores. Every setter writes to the slot at base index plus its position in the template
 * array, then calls the update method on that same slot.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Only the report-block setter is declared here; the nested __CenBdiGenericCalculateDates__ class
 * holds the structure and a setter with the same signature.
 */
public interface ICenBdiGenericCalculateDatesResult extends Result,isf.servlets.IValidable {

  public void setFechaInforme(FechaInforme arrayFechaInforme)
  throws isf.servlets.InvalidResult;

		class __CenBdiGenericCalculateDates__ extends ExchangeStructure {

			private int nInitialComplexDefinition;
		
			protected __CenBdiGenericCalculateDates__(String strName, boolean bRepeatable, boolean bMandatory) {
				// The flags reach the superclass as mandatory then repeatable, the reverse of this
				// constructor's parameter order.
				super(strName,bMandatory,bRepeatable);

				ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
					{
						new com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesResult.FechaInforme()};
					// Records where FechaInforme sits among the complex definitions;
					// setFechaInforme reaches it as this value plus 0.
					nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
			}
		
			public __CenBdiGenericCalculateDates__()
			{
				this("CenBdiGenericCalculateDates", false, false);
					// Runs after the delegated constructor has appended every definition, so the
					// arranger is created over the complete structure.
					writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * writeOnlyInstance places the block as the slot's single instance, unlike the
			 * addInstance used in addValores; the updateComplexStructure call that follows must
			 * use the same index.
			 */
			public void setFechaInforme(FechaInforme arrayFechaInforme)
			throws isf.servlets.InvalidResult
			{
    ((ExchangeStructure) readFinalStructureForWrite(this.nInitialComplexDefinition+0)).writeOnlyInstance(arrayFechaInforme);
    updateComplexStructure((ExchangeStructure)this.complexDefinitions[this.nInitialComplexDefinition+0]);
			}

		}

	/**
	 * As a member of the interface, this class is implicitly public and static.
	 */
	class FechaInforme extends ExchangeStructure{

    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;


    protected FechaInforme(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName,bMandatory,bRepeatable);

        ExchangeVariable[] arrExchangeVariableTemplate=
          new ExchangeVariable[]{
            new ExchangeVariable_DateTime( "fecha_desde", "Date From of the report"),
            new ExchangeVariable_DateTime( "fecha_hasta", "Date To of the report")
        };

        // setFechaDesde uses offset 0 and setFechaHasta offset 1, matching this array's order;
        // reordering the array would swap which date each setter writes.
        nInitialSimpleDefinition=
          appendSimpleDefinitions(arrExchangeVariableTemplate);


        ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
            { new com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas() };
        nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
    }

    public FechaInforme() {
        this("FechaInforme", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));

    }

  public void setListaFechas(ListaFechas lista_fechas)
  throws isf.servlets.InvalidResult
  {
    ((ExchangeStructure) readFinalStructureForWrite(this.nInitialComplexDefinition+0)).writeOnlyInstance(lista_fechas);
    updateComplexStructure((ExchangeStructure)this.complexDefinitions[this.nInitialComplexDefinition+0]);

  }


  public void setFechaDesde(Date fecha_desde)
  throws isf.servlets.InvalidResult
  {
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], fecha_desde);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
  }


  public void setFechaHasta(Date fecha_hasta)
  throws isf.servlets.InvalidResult
  {
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], fecha_hasta);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
  }


		/**
		 * Container named "lista_fechas"; its one slot takes many valores entries, which are added
		 * and removed one at a time instead of being replaced.
		 */
		public static class ListaFechas extends ExchangeStructure{

        private int nInitialComplexDefinition;


        protected ListaFechas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName,bMandatory,bRepeatable);

            ExchangeStructure[] exchangeStructureTemplate= new ExchangeStructure[]
                    { new com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas.Valores() };
            nInitialComplexDefinition=appendComplexDefinitions(exchangeStructureTemplate);
        }

        public ListaFechas() {
            this("lista_fechas", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));

        }

          /**
           * Appends rather than replaces, so three calls leave three entries in the slot.
           */
          public void addValores(Valores valores)
          throws isf.servlets.InvalidResult
          {
            ((ExchangeStructure) readFinalStructureForWrite(this.nInitialComplexDefinition+0)).addInstance(valores);
            updateComplexStructure((ExchangeStructure)this.complexDefinitions[this.nInitialComplexDefinition+0]);

          }


          /**
           * indexInScope goes straight to removeInstance; no range check is made here.
           */
          public void removeValores(int indexInScope)
          throws isf.servlets.InvalidResult
          {
            ((ExchangeStructure) readFinalStructureForWrite(this.nInitialComplexDefinition+0)).removeInstance(indexInScope);
            updateComplexStructure((ExchangeStructure)this.complexDefinitions[this.nInitialComplexDefinition+0]);

          }


            public static class Valores extends ExchangeStructure{

            private int nInitialSimpleDefinition;


            protected Valores(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bMandatory,bRepeatable);

                ExchangeVariable[] arrExchangeVariableTemplate=
                  new ExchangeVariable[]{
                    new ExchangeVariable_DateTime( "fecha_valor", "Date in period")
                };

                nInitialSimpleDefinition=
                  appendSimpleDefinitions(arrExchangeVariableTemplate);
            }

            public Valores() {
                // Passes true as the last flag, unlike the container structures; Valores is the
                // type added repeatedly through addValores.
                this("valores", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));

            }

				  public void setFechaValor(Date fechaValor)
				    throws isf.servlets.InvalidResult
				  {
				    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], fechaValor);
				    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				  }

            }

		}

    }

}
